// Stand-in for net.sourceforge.jsrvany.PauseServiceControlEvent of the jsrvany Windows service wrapper (no registry serves it).
package net.sourceforge.jsrvany;

public class PauseServiceControlEvent
{
}
