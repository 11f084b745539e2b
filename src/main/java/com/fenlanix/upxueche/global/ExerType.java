/*
 * Enumerates practice modes, each pairing a display name with a numeric type ID (1, 3, 4 or 6);
 * getName(int) maps an ID back to its name.
 */
package com.fenlanix.upxueche.global;

  public enum ExerType {

	Sequence("\u02f3\ufffd\ufffd\ufffd\ufffd\u03f0", 1),
	Random("\ufffd\ufffd\ufffd\ufffd\ufffd\u03f0", 3),
	SpecType("\u05e8\ufffd\ufffd\ufffd\ufffd\u03f0", 4),
	
	ErrorSet("\ufffd\u04b5\u0134\ufffd\ufffd\u2f2f", 6);
	
	    private String name;
	    private int typeID;
	 
	    private ExerType(String name, int typeID) {
	        this.name = name;
	        this.typeID = typeID;
	    }
	 
	    /**
	     * 按类型ID获取名称
	     * @param typeID
	     * @return 名称，未找到时为null
	     */
	    public static String getName(int typeID) {
	        // Linear scan over the constants; IDs 2 and 5, like any other unlisted value, fall
	        // through to null.
	        for (ExerType c : ExerType.values()) {
	            if (c.getTypeID() == typeID) {
	                return c.name;	               
	            }
	        }
	        return null;
	    }

		public String getName() {
			return name;
		}

		/**
		 * Changes the constant itself, so the new name is seen wherever the enum is used for the
		 * rest of the process.
		 */
		public void setName(String name) {
			this.name = name;
		}

		public int getTypeID() {
			return typeID;
		}

		public void setTypeID(int typeID) {
			this.typeID = typeID;
		}
	
}
