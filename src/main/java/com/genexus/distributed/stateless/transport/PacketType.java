/*
 * Integer codes for the stateless transport: the request types, two result codes and two handle
 * kinds.
 */
package com.genexus.distributed.stateless.transport;

public interface PacketType
{
        //Base Types
        int HELLO = 0;
        int PROCEDURE = 1;
        int SERVERDATETIME = 2;
        int DBUSER = 3;
        int GETNEWHANDLE = 4;
        int DATASTOREPROVIDER = 5;
        int DATASTOREPROVIDER_NEXT = 6;
        int DATASTOREPROVIDER_CLOSE = 7;
        int COMMIT = 8;
        int ROLLBACK = 9;
        int KEEPALIVE = 10;
        int DISCONNECT = 11;
        int SETLOCALEINFO = 12;
        int SETPROPERTIES = 13;
        int GETPROPERTIES = 14;
        int GETPROPERTY = 15;
        int RELEASE_PROCEDURE = 16;
        int RELEASE_DATASTOREPROVIDER = 17;
        int DATASTOREPROVIDER_GETHANDLE = 18;

        //Aux Types
        int SUCCEEDED = -1;
        /**
         * The result codes are negative, so they never collide with the request types, which run
         * from 0 to 18.
         */
        int EXCEPTION = -2;

        //Handle Types
        int STATEFUL = 1;
        int STATELESS = 2;
}
