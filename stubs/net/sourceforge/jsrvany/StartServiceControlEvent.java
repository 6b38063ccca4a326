// Stand-in for net.sourceforge.jsrvany.StartServiceControlEvent of the jsrvany Windows service wrapper (no registry serves it).
package net.sourceforge.jsrvany;

public class StartServiceControlEvent
{
}
