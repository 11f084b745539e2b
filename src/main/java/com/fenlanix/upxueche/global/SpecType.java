/*
 * Enumerates five constants with type IDs 0 to 4, each holding a name string; getName(int) maps an
 * ID to that string, or to null outside 0 to 4.
 */
package com.fenlanix.upxueche.global;

  public enum SpecType {

	/**
	 * All five constants carry the identical name string, so only typeID or the constant itself
	 * tells them apart.
	 */
	NONE("\ufffd\ufffd\u026b", 0),
	RED("\ufffd\ufffd\u026b", 1),
	GREEN("\ufffd\ufffd\u026b", 2),
	BLANK("\ufffd\ufffd\u026b", 3),
	YELLO("\ufffd\ufffd\u026b", 4);
	
	    private String name;
	    private int typeID;
	 
	    private SpecType(String name, int typeID) {
	        this.name = name;
	        this.typeID = typeID;
	    }
	 
	    public static String getName(int typeID) {
	        for (SpecType c : SpecType.values()) {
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
		 * Changes the constant for the rest of the process and can make the five names differ.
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
