/*
 * Holds a country's short id, code and display name; getId widens the id to int.
 */
package com.app.helper;

public class Country {
	
	
	private short id;
	private String code;
	private String name;

	

	public Country(short id, String code, String name){
		this.id = id;
		this.code = code;
		this.name = name;
	}
   public int getId(){
	   return id;
   }
   public String getCode(){
	   return code;
   }
}
