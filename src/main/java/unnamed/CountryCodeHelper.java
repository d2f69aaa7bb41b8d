/*
 * Normalizes a phone number. Dashes and spaces are removed, then a leading "+" country code from a
 * fixed list of fifteen, then either of two five-digit prefixes. getInstance lazily builds one
 * shared helper with double-checked locking. The constructor fills a map of Pair entries and a
 * list of "+code" prefixes, and stripCountryCode scans that list in the order it was filled.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CountryCodeHelper {
	/**
	 * Shared helper, created on the first getInstance call.
	 */
	private static CountryCodeHelper instance = null;
	
	/**
	 * Keyed by each Pair's first value, the Chinese region label, with the whole Pair as the
	 * value.
	 */
	private Map<String, Object> countryMap = null;
	/**
	 * Holds "+" plus each Pair's second value, in insertion order. No entry is a prefix of
	 * another, so at most one can match a given number.
	 */
	private ArrayList<String> prefixes = null;
	public CountryCodeHelper() {
		// Both fields start null, so this block runs on every construction; getInstance limits
		// that to once for the shared helper.
		if(this.countryMap == null || this.prefixes == null){
			this.countryMap = new HashMap<String, Object>();
			this.prefixes = new ArrayList<String>();
			
			Pair cnPair = new Pair("中国", "CN", "86");
			Pair usPair = new Pair("美国或加拿大", "US", "1");
			Pair twPair = new Pair("台湾", "TW", "886");
			Pair hkPair = new Pair("香港", "HK", "852");
			Pair moPair = new Pair("澳门", "MO", "853");
			Pair ukPair = new Pair("英国", "GB", "44");
			Pair frPair = new Pair("法国", "FR", "33");
			Pair deutschlandPair = new Pair("德国", "DE", "49");
			Pair swedenPair = new Pair("瑞典", "SE", "46");
			Pair finlandPair = new Pair("芬兰", "FI", "358");
			Pair denmarkPair = new Pair("丹麦", "DK", "45");
			Pair spainPair = new Pair("西班牙", "ES", "34");
			Pair italyPair = new Pair("意大利", "IT", "39");
			Pair portugalPair = new Pair("葡萄牙", "PT", "351");
			Pair norwayPair = new Pair("挪威", "NO", "47");
			this.countryMap.put(cnPair.first, cnPair);
			this.countryMap.put(usPair.first, usPair);
			this.countryMap.put(twPair.first, twPair);
			this.countryMap.put(hkPair.first, hkPair);
			this.countryMap.put(moPair.first, moPair);
			this.countryMap.put(ukPair.first, ukPair);
			this.countryMap.put(frPair.first, frPair);
			this.countryMap.put(deutschlandPair.first, deutschlandPair);
			this.countryMap.put(swedenPair.first, swedenPair);
			this.countryMap.put(finlandPair.first, finlandPair);
			this.countryMap.put(denmarkPair.first, denmarkPair);
			this.countryMap.put(spainPair.first, spainPair);
			this.countryMap.put(italyPair.first, italyPair);
			this.countryMap.put(portugalPair.first, portugalPair);
			this.countryMap.put(norwayPair.first, norwayPair);
			
			this.prefixes.add("+" + cnPair.second);
			this.prefixes.add("+" + usPair.second);
			this.prefixes.add("+" + twPair.second);
			this.prefixes.add("+" + hkPair.second);
			this.prefixes.add("+" + moPair.second);
			this.prefixes.add("+" + ukPair.second);
			this.prefixes.add("+" + frPair.second);
			this.prefixes.add("+" + deutschlandPair.second);
			this.prefixes.add("+" + swedenPair.second);
			this.prefixes.add("+" + finlandPair.second);
			this.prefixes.add("+" + denmarkPair.second);
			this.prefixes.add("+" + spainPair.second);
			this.prefixes.add("+" + italyPair.second);
			this.prefixes.add("+" + portugalPair.second);
			this.prefixes.add("+" + norwayPair.second);
			
			
		}
	}
	
	public static CountryCodeHelper getInstance(){
		// The outer test skips the lock once the helper exists. The inner test stops two threads
		// that both saw null from each building a helper.
		if(instance == null){
			synchronized(CountryCodeHelper.class){
				if(instance == null){
					instance = new CountryCodeHelper();
				}
			}
		}
		
		return instance;
	}
	
	/**
	 * Example: "+86 138-0000-0000" loses its dashes and spaces to give "+8613800000000"; "+86"
	 * matches and is cut, leaving "13800000000". Blank input returns "" before any replacing.
	 */
	public final String stripCountryCode(String ctn){
		if(CommonUtils.isBlank(ctn)){
			return "";
		}
		Boolean isHandled = false;
		String tmp = null;
		// Both patterns are plain characters to replaceAll, so every dash and space is removed
		// before matching. That lets "+86 138..." match "+86".
		ctn = ctn.replaceAll("-", "");
		ctn = ctn.replaceAll(" ", "");
		for(String prefix : prefixes){
			if(ctn.startsWith(prefix)){
				tmp = ctn.substring(prefix.length());
				isHandled = true;
				break;
			}
		}
		
		// When no listed code matches, the number is kept whole, including any "+" with an
		// unlisted code.
		if(!isHandled){
			tmp = ctn;
		}
		// Runs whether or not a country code was cut, so a number can lose both. Example:
		// "1259313800000000" becomes "13800000000".
		if(tmp.startsWith("12593") || tmp.startsWith("17951")){
			tmp = tmp.substring(5);
		}
		return tmp;
	}
	
}
