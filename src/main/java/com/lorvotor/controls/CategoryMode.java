package com.lorvotor.controls;

/**
 * How a category axis places its items. MODE0 puts each item on a line, so n items span n - 1
 * intervals. MODE1 gives each item a whole slot and centres it there. MODE2 does the same and
 * splits the slot between the series that draw side by side, such as columns.
 */
enum CategoryMode
{
	MODE0,

	MODE1,

	MODE2
}
