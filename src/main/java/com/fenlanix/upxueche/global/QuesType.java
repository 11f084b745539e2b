/*
 * Enumerates the two question kinds, true-or-false with ID 1 and multiple choice with ID 2, each
 * with a display name; getName(int) maps an ID back to its name.
 */
package com.fenlanix.upxueche.global;

public enum QuesType {

	Trueorfalse("判断题", 1), // 判断题
	Select("选择题", 2); // 选择题

	    private String name;
	    private int typeID;
	 
	    private QuesType(String name, int typeID) {
	        this.name = name;
	        this.typeID = typeID;
	    }
	 
	    /**
	     * 按类型ID获取名称
	     * @param typeID
	     * @return 名称，未找到时为null
	     */
	    public static String getName(int typeID) {
	        // For example, getName(2) returns 选择题 and getName(3) returns null.
	        for (QuesType c : QuesType.values()) {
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
		 * Changes the shared constant for the rest of the process.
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
