package com.genexus.uifactory.awt;

import com.genexus.uifactory.IAdjustmentEvent;

import java.awt.event.AdjustmentEvent;

public class AWTAdjustmentEvent implements IAdjustmentEvent{
	private AdjustmentEvent event;
	private boolean isAdjusting;
	public AWTAdjustmentEvent(AdjustmentEvent event, boolean isAdjusting) {
		this.event = event;
		this.isAdjusting = isAdjusting; 
	}

	/**
	 * Treats the event as not adjusting, so a TRACK event reports type 200.
	 */
	public AWTAdjustmentEvent(AdjustmentEvent event) {
		this (event, false);
	}
	
	public Object getSource() {
		return event.getSource();
	}

	/**
	 * Only TRACK while not adjusting maps to 200; every other type passes through unchanged.
	 */
	public int getAdjustmentType() {
		// A finished track is reported as its own type
		if ((event.getAdjustmentType() == AdjustmentEvent.TRACK) && (!isAdjusting))
			return TRACK_DROP;
		else
		return event.getAdjustmentType();
	}

	public int getValue() {
		return event.getValue();
	}
}
