/*
 * Builds a query string and a parallel concatenation of the raw values. buildValidatedUrl appends
 * the app secret to the values, DES-encrypts them, MD5-hexes the result and ends the query with
 * validatecode=. Parameters must be added in the order they should be signed. The builder is
 * single-use: after building, both buffers are null and any further call throws
 * NullPointerException.
 */
package unnamed;

public final class UrlParamBuilder {
   public StringBuffer keyBuffer = new StringBuffer();
   public StringBuffer valueBuffer = new StringBuffer();

   /**
    * Every appended pair ends in "&", so the code follows directly, e.g. "a=1&validatecode=…".
    */
   public final String buildValidatedUrl() {
      valueBuffer.append(ApiCredentials.appSecret);

      String code = CommonUtils.desEncrypt(valueBuffer.toString());
      code = CommonUtils.md5Hex(code);
      keyBuffer.append("validatecode=").append(code);

      String result = keyBuffer.toString();
      valueBuffer.delete(0, valueBuffer.length());
      keyBuffer.delete(0, keyBuffer.length());
      valueBuffer = null;
      keyBuffer = null;
      return result;
   }

   public final void appendParam(String key, int value) {
      keyBuffer.append(key).append("=").append(value).append("&");
      valueBuffer.append(value);
   }

   /**
    * The query gets the URL-encoded value, while the signed value is the raw one.
    */
   public final void appendStringParam(String key, String value) {
      keyBuffer.append(key).append("=").append(CommonUtils.urlEncode(value)).append("&");
      // For channelid and appid only the part before the first underscore is signed, e.g. "123_x"
      // signs "123"; an underscore at position 0 keeps the whole value.
      if (key.equals("channelid") || key.equals("appid")) {
         int pos = value.indexOf("_");
         if (pos > 0) {
            value = value.substring(0, pos);
            valueBuffer.append(value);
         } else {
            valueBuffer.append(CommonUtils.isBlank(value) ? "" : value);
         }
      } else {
         valueBuffer.append(CommonUtils.isBlank(value) ? "" : value);
      }
   }

   /**
    * Adds to the query only; the value is not part of the signed code.
    */
   public final void appendRawParam(String key, String value, boolean encode) {
      keyBuffer.append(key).append("=").append(CommonUtils.urlEncode(value)).append("&");
   }
}
