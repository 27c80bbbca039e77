/*
 * Holds a pair of integer volume levels, one left, one right.
 */
package com.obbelix.ice.core.data;

public class VolumeLevels {
	public int left;
	public int right;
}
