/*
 * Builds a fresh two-country list on every call, finds a country by id in it, and formats a
 * country's code in brackets.
 */
package com.app.helper;

import java.util.ArrayList;

public class CountryRegistry {

	public static ArrayList<Country> getCountries() {
		ArrayList<Country> countries = new ArrayList<Country>();
		
		countries.add(new Country((short) 1 , "UA", "Україна"));
		countries.add(new Country((short) 2 , "RU", "Россия"));
	

		return countries;
	}
	
	public static Country findCountryById(int countryId) {
		for (Country country : getCountries()) {
			if(country.getId()==countryId)
				return country;
		}
		return null;
	}

	/**
	 * Example: UA gives "[UA]"; a null country gives an empty string.
	 */
	public static String formatCountryCode(Country country) {
		if (country != null) {
			return "[" + country.getCode() + "]";
		} else {
			return "";
		}
	}
}
