/*
 * Declares three named mobile carrier values, followed by Unknown as the fourth constant.
 */
package unnamed;

public enum CarrierType
{
    China_Mobile, China_Unicom, China_Telecom, Unknown;
}
