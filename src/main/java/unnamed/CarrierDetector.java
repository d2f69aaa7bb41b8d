/*
 * Maps the SIM operator code reported by the Android TelephonyManager to a CarrierType, through
 * one shared instance created on the first request.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class CarrierDetector 
{
    private static CarrierDetector instance = null;
    
    private TelephonyManager telephonyManager;
  
    private CarrierDetector(Context context)
    {
      this.telephonyManager = ((TelephonyManager)context.getSystemService("phone"));
    }
  
    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static CarrierDetector getInstance(Context context)
    {
      if (instance == null) 
        instance = new CarrierDetector(context);
      return instance;
    }
  
    public final CarrierType getCarrier()
    {
    	String mobileNetwork = "";
    	String simOperator = this.telephonyManager.getSimOperator();
		
      // the mobile network code follows the three-digit country code
      if ((simOperator != null) && (simOperator.length() >= 5)) 
    	  mobileNetwork = simOperator.substring(3, 5);
      
      if (mobileNetwork != null) 
      {
        // Example: operator "12302" gives "02" and takes the first branch; a null or shorter
        // operator string leaves "" and falls through to Unknown.
        if ((mobileNetwork.equals("00")) || (mobileNetwork.equals("02")) || (mobileNetwork.equals("07"))) 
        	return CarrierType.China_Mobile;
        if (mobileNetwork.equals("01")) 
        	return CarrierType.China_Unicom;
        if (mobileNetwork.equals("03")) 
        	return CarrierType.China_Telecom;
      }
      
      return CarrierType.Unknown;
    }
}
