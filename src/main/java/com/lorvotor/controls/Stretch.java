package com.lorvotor.controls;

/**
	Describes how the content of an element fills the space of the content frame. 
*/
public enum Stretch
	{
		/**
		The content preserves its native size.
		*/
		NONE(0),
		/**
		The content is resized to fill the space of the content frame. The aspect ratio of the content is not preserved.
		*/
		FILL(1),
		/**
		The content is resized to fit in the content frame.The aspect ratio of the content is preserved.
		*/
		UNIFORM(2),
		/**
		The content is resized to fill the destination dimensions. The aspect ratio of the content is preserved.
		*/
		UNIFORMTOFILL(3);

		private int _value;

		Stretch(int value)
		{
			_value = value;
		}

            public int getValue() {
                return _value;
            }
		/**
		 * Inverse of getValue. Any number outside 0 to 3 yields null, so callers must handle null.
		 */
		public static Stretch valueOf(int value)
		{
			Stretch stretch ;
			switch(value) {
				case 0:
					stretch = Stretch.NONE;
					break;
				case 1:
					stretch = Stretch.FILL;
					break;
				case 2:
					stretch = Stretch.UNIFORM;
					break;
				case 3:
					stretch = Stretch.UNIFORMTOFILL;
					break;

				default:
					stretch = null;
					break;
	
			}
			return stretch;
		}
	}
