/*
 * Lists the four kinds of access point that the app tells apart.
 */
package unnamed;

public enum ApnType
{
	
		NET, WAP, // wap
		_3GWAP, 
		WIFI;
}
