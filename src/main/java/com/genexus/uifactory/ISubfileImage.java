package com.genexus.uifactory;

/**
 * Image cell of a subfile, with a bitmap and a tag kept as strings.
 */
public interface ISubfileImage extends IComponent,ISubfileControl
{
	// Methods specific to an image control in a subfile
	void setBitmap (String bitmap);
	String getBitmap();
	
	void setTag (String tag);
	String getTag();
	
	// mouse 
	void addMouseListener (IMouseListener mouseListener);

}
