// Stand-in for com.ms.security.PolicyEngine of the Microsoft Java VM (no registry serves it).
// Other VMs have no per-frame permission assertion, so asserting is a no-op here.
package com.ms.security;

public class PolicyEngine
{
	public static void assertPermission(PermissionID id)
	{
	}
}
