package com.genexus.distributed;

/**
 * Command codes of the remote administration socket. A command is a big-endian int, followed
 * by its arguments (writeUTF strings, ints); lists of names end with LIST_END, lists of ids with -1.
 */
public interface AdminConstants
{
	int NOOP = 0;
	int SHUTDOWN = 1;
	int NAMESPACES = 3;
	int RESTART = 5;
	int CLIENT_COUNT = 6;

	/**
	 * The hundreds group codes by what they address: namespaces, users, pools, read-write
	 * connections, read-only connections, then pool connection lists.
	 */
	int NAMESPACE_DATASOURCES = 102;
	int NAMESPACE_RESET = 105;
	int NAMESPACE_CLIENTS = 106;

	int USER_IP = 202;
	int USER_CONNECT_TIME = 203;
	int USER_ELAPSED_TIME = 204;
	int USER_PROTOCOL = 205;
	int USER_DROP = 206;

	int RO_POOLS = 305;
	int RW_POOLS = 306;

	int RW_CONNECTION_AVAILABLE = 401;
	int RW_CONNECTION_HANDLE = 402;
	int RW_CONNECTION_DROP = 403;
	int RW_CONNECTION_LOCKED = 404;
	int RW_CONNECTION_IDLE_TIME = 405;

	int RO_CONNECTION_OPEN_CURSORS = 501;
	int RO_CONNECTION_DROP = 502;
	int RO_CONNECTION_USERS = 503;

	int RO_POOL_CONNECTIONS = 602;
	int RW_POOL_CONNECTIONS = 702;

	/**
	 * Sent after the last name of a list, so a name equal to this string would end the list early.
	 */
	String LIST_END = "_^_;_<_";
}
