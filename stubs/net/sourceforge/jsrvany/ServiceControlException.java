// Stand-in for net.sourceforge.jsrvany.ServiceControlException of the jsrvany Windows service wrapper (no registry serves it).
package net.sourceforge.jsrvany;

public class ServiceControlException extends Exception
{
}
