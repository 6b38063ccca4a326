package com.genexus.uifactory.swt;

/**
 * Native Windows MDI frame. The lightweight MDI frame, which draws the child windows itself,
 * serves in its place on every platform.
 */
public class SWTMDIFrame extends SWTLightweightMDIFrame
{
}
