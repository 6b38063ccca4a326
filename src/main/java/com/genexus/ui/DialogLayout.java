/*
 * Positions each child of a container at fractions of the container's inner area, so that children
 * scale with it. Fractions come either from percentage constraint strings or from pixel values
 * measured against a design size (m_width, m_height), and all of them are stored as fractional
 * rectangles in m_map, keyed by component. layoutContainer turns those fractions back into pixels
 * on every layout pass. getShape reads them out as current pixels, and getGXShape reads them out
 * as design-size pixels. changeSize rescales the fractions so that children keep their pixel size
 * when the design size changes.
 */
package com.genexus.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

// Usar clase RectangleReal

public class DialogLayout implements LayoutManager {

	protected Vector rects = new Vector();
	protected Vector comps = new Vector();
	/**
	 * Maps each component to its RectangleReal, whose fields are fractions of the available area
	 * (for example 0.25 means a quarter). Components without an entry are skipped by
	 * layoutContainer.
	 */
	protected Hashtable m_map = new Hashtable();
	/**
	 * Design size used as the denominator when pixel shapes are converted to fractions.
	 */
	protected double m_width;
	protected double m_height;
	protected Container parent;

        private static final boolean RESIZE_COMPONENTS_ON_WINDOW_RESIZE = false;

	public DialogLayout(Container parent, int width ,int height){
		m_width = width;
		m_height = height;
		this.parent = parent;
	}
	/**
	 * Expects four space-separated integers. Any value outside 0..100, or a missing separator,
	 * silently drops the component. Non-numeric text makes Integer.valueOf throw
	 * NumberFormatException. For example "10 20 30 40" is stored as 0.1, 0.2, 0.3, 0.4.
	 */
	public void addLayoutComponent(String s, Component comp) {
		//s = "<x> <y> <width> <height>" : from 0 to 100
		int index = s.indexOf(" ");
		if(index == -1)
			return;
		int x = Integer.valueOf(s.substring(0, index)).intValue();
		if(x < 0 || x > 100){
			return;
		}
		int index2 = s.indexOf(" ", index+1);
		if(index2 == -1)
			return;
		int y = Integer.valueOf(s.substring(index+1, index2)).intValue();
		if(y < 0 || y > 100){
			return;
		}
		index = s.indexOf(" ", index2+1);
		if(index == -1)
			return;
		int width = Integer.valueOf(s.substring(index2+1, index)).intValue();
		if(width < 0 || width > 100){
			return;
		}
		// The last field runs to the end of the string, so trailing text after the height is
		// parsed as part of it.
		int height = Integer.valueOf(s.substring(index+1, s.length())).intValue();
		if(height < 0 || height > 100){
			return;
		}
		rects.addElement(new Rectangle(x, y, width, height));
		comps.addElement(comp);
		m_map.put(comp, new RectangleReal(x/100.0, y/100.0, width/100.0, height/100.0));
	}
	public void removeLayoutComponent(Component comp) {
		m_map.remove(comp);
	}
	/**
	 * Preferred and minimum sizes are both the fixed design size, not derived from the children.
	 */
	public Dimension preferredLayoutSize(Container parent) {
		return new Dimension((int)m_width, (int)m_height);
	}
	public Dimension minimumLayoutSize(Container parent) {
		return new Dimension((int)m_width, (int)m_height);
	}
	public void removeAllComponents(){
		m_map.clear();
		// Clears the map first, so no stale fractions remain for components that are added again
		// later.
		parent.removeAll();
	}
	public void layoutContainer(Container parent) {
		
		int nComps = parent.getComponentCount();

		Insets insets = parent.getInsets();
		// Available area excludes insets, so fractions are measured inside the border.
		double totalWidth = parent.getSize().width - (insets.left + insets.right);
		double totalHeight = parent.getSize().height - (insets.top + insets.bottom);
		double top = insets.top;
		double left = insets.left;
		
		for (int i = 0; i < nComps; i++) {
			Component comp = parent.getComponent(i);

                        RectangleReal positions = (RectangleReal)m_map.get(comp);

                        if (positions != null){
                            // Adding 0.5 before truncating rounds to the nearest pixel. With an
                            // inner width of 400, left inset 0 and x 0.25, the result is 100.5,
                            // which truncates to 100.
                            int x = (int)(left + (totalWidth * positions.x) + 0.5);
                            int y = (int)(top + (totalHeight * positions.y) + 0.5);
                            int width = (int)((totalWidth * positions.width) + 0.5);
                            int height = (int)((totalHeight * positions.height) + 0.5);
                            comp.setBounds(x, y, width, height);
                        }
		}
	}
	public void changeSize(int width, int height){
		parent.setSize(width, height);
		for (int i = parent.getComponentCount()-1; i>=0; i--){
			Component comp = parent.getComponent(i);	
                        RectangleReal oldPositions = (RectangleReal)m_map.get(comp);

                        double x = oldPositions.x;
                        double y = oldPositions.y;
                        double widthComp = oldPositions.width;
                        double heightComp = oldPositions.height;
            
                        // Multiplying by old/new size keeps each child's pixel size fixed. With a
                        // fraction of 0.5, an old width of 200 and a new width of 400, the new
                        // fraction is 0.25, which is still 100 pixels.
                        RectangleReal newPositions = new RectangleReal(x*m_width/width,y*m_height/height, widthComp*m_width/width,heightComp*m_height/height);
		
                        m_map.put(comp, newPositions);
		}
		// The design size is updated only after the loop, because the loop needs the old values as
		// numerators.
		m_width = width;
		m_height = height;
                // Relayout is forced so that children move at once to the rescaled positions.
                layoutContainer(parent);
	}
	public void setShape(Component component, int x, int y, int width, int height){
            // Pixels are given relative to the design size. With x 50 and m_width 200, the stored
            // fraction is 0.25.
            RectangleReal newPositions = new RectangleReal((double)x/m_width,(double)y/m_height, (double)width/m_width,(double)height/m_height);
            m_map.put(component, newPositions);
	}
	public void setShape(Component component, Rectangle newPositions){
            RectangleReal newRec = new RectangleReal((double)newPositions.x/m_width,(double)newPositions.y/m_height, (double)newPositions.width/m_width, (double)newPositions.height/m_height);
            m_map.put(component, newRec);
	}
	public void setLocation(Component component, int x, int y){
		RectangleReal oldPositions = (RectangleReal)m_map.get(component);
                double widthComp = oldPositions.width;
                double heightComp = oldPositions.height;
                // Only the origin changes; the stored width and height fractions are kept.
                RectangleReal newPositions = new RectangleReal((double)x/m_width,(double)y/m_height, widthComp,heightComp);
                m_map.put(component, newPositions);
	}
	/**
	 * Mirrors the rounding in layoutContainer, so it returns the bounds the component gets on the
	 * next layout.
	 */
	public Rectangle getShape(Component component){

		RectangleReal positions = (RectangleReal)m_map.get(component);
		Insets insets = parent.getInsets();
		double totalWidth = parent.getSize().width - (insets.left + insets.right);
		double totalHeight = parent.getSize().height - (insets.top + insets.bottom);
		double top = insets.top;
		double left = insets.left;

                int x = (int)(left + (totalWidth * positions.x + 0.5));
                int y = (int)(top + (totalHeight * positions.y + 0.5)); 
                int width = (int)(totalWidth * positions.width + 0.5); 
                int height = (int)(totalHeight * positions.height + 0.5); 
            
                return new Rectangle(x,y,width,height);
	}
	/**
	 * Returns the stored shape in design-size pixels, truncating without rounding. An unregistered
	 * component falls back to its actual bounds.
	 */
	public Rectangle getGXShape(Component component){
		RectangleReal positions =  (RectangleReal)m_map.get(component);
                Rectangle gxShape;
                if (positions==null)
                   gxShape = component.getBounds();
                else
                    gxShape = new Rectangle((int) (positions.x * m_width),
                                            (int) (positions.y * m_height),
                                            (int) (positions.width * m_width),
                                            (int) (positions.height * m_height));
		return gxShape;
	}
}
