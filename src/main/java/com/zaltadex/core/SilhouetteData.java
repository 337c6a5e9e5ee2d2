/*
 * Holds image dimensions, a mode, an origin flag and an int buffer sized from height and row step.
 */
package com.zaltadex.core;

public class SilhouetteData
{
	public int width;
	public int height;
	public int widthstep;
	public int buffersize;
	public int[] pBuffer;
	public int mode;
	public boolean bOrigin;
	
	public SilhouetteData(int width, int height, int widthstep, int mode, boolean bOrigin)
	{
		this.width = width;
		this.height = height;
		this.widthstep = widthstep;
		// Rows are widthstep ints apart, e.g. 480 rows of step 640 give 307200 ints.
		this.buffersize = height * widthstep;
		this.mode = mode;
		this.bOrigin = bOrigin;
		this.pBuffer = new int[buffersize];
	}
}
