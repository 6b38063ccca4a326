package com.genexus.uifactory.swt;

/**
 * A reference counted object wrapper.
 */
class RefData {
	/**
	 * Starts at 1; decCount is not clamped, so below zero countIsZero returns false.
	 */
	private int refCount;
	private Object value;

	/* Create a new ref data wrapper and set the reference count to 1.*/
	public RefData(Object value) {
		this.value = value;
		refCount = 1;
	}

	public int getCount() {
		return refCount;
	}

	public Object getValue() {
		return value;
	}
	
	/* Increment the reference count.*/
	public void incCount() {
		refCount++;
	}
	
	/* Decrement the reference count.*/
	public void decCount() {
		refCount--;
	}

	/* Return true if the reference count is zero.*/
	public boolean countIsZero() {
		return refCount == 0;
	}
}
