// Stand-in for com.ms.security.PermissionID of the Microsoft Java VM (no registry serves it): only the SYSTEM permission the report viewer asserts.
package com.ms.security;

public class PermissionID
{
	public static final PermissionID SYSTEM = new PermissionID();

	private PermissionID()
	{
	}
}
