package com.genexus.distributed;

import com.genexus.IApplicationServerContext;

/**
 * Application server that receives a host context through setContext and is started through start.
 */
public interface IStartableApplicationServer
{
    public void start( ) throws Exception;
    public void setContext( IApplicationServerContext context ) throws Exception;
}
