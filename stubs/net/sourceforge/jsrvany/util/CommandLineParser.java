// Stand-in for net.sourceforge.jsrvany.util.CommandLineParser of the jsrvany Windows service wrapper (no registry serves it).
package net.sourceforge.jsrvany.util;

public class CommandLineParser
{
	private String[] args;

	public CommandLineParser(String[] args)
	{
		this.args = args;
	}

	/**
	 * The argument that follows the flag, or null when the flag is absent.
	 */
	public String get(String flag)
	{
		for (int i = 0; i < args.length - 1; i++)
			if (args[i].equals(flag))
				return args[i + 1];
		return null;
	}
}
