/*
 * Wraps a GXComponent as a cell, forwarding value reads and writes to it and adding an accepted
 * flag that starts true and changes only through setAccept. getValue and getStringValue return the
 * same string, as do DoubleValue and getDoubleValue.
 */
package com.genexus.ui;

import com.genexus.uifactory.IComponent;

import java.util.Date;

public class GXCelda
{
	private GXComponent component;
	/**
	 * Only isAccepted reads this flag here; none of the forwarded calls change it.
	 */
	private boolean accepted = true;

	public GXCelda(GXComponent component){
		this.component = component;
	}
	public double DoubleValue()
	{
		return component.getDoubleValue();
	}
	public GXComponent getGXComponent(){
		return component;
	}
	public IComponent getIComponent(){
		return component.getIComponent();
	}
	public boolean isAccepted(){
		return this.accepted;
	}
	public void setValue(String value){
		component.setValue(value);
	}
	public void setValue(double value){
		component.setValue(value);
	}
	public void setValue(long value){
		component.setValue(value);
	}
	public void setValue(Date value){
		component.setValue(value);
	}
	public String getValue(){
		return component.getStringValue();
	}
	public double getDoubleValue()
	{
		return component.getDoubleValue();
	}
	public String getStringValue()
	{
		return component.getStringValue();
	}
	public Date getDateValue()
	{
	    return component.getDateValue();
	}
	public void setAccept(boolean accepted){
		 this.accepted = accepted;
	}
	public String getText(){
		return component.getText();
	}
}
