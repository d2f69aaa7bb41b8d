/*
 * Converts bytes to and from standard Base64 text, using "+", "/" and "=" padding. encode packs
 * each three bytes into a 24-bit value and emits four 6-bit alphabet characters, adding CRLF after
 * every 15 groups. decode reverses this through charToValue and writes into a
 * ByteArrayOutputStream.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Base64Codec {
	private static char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();
	
	/**
	 * Maps one alphabet character to its 6-bit value. "=" maps to 0 so that padded groups can be
	 * summed like full ones; any other character throws.
	 */
	private static int charToValue(char ch) {
		if (ch >= 'A' && ch <= 'Z')
			return ch - 'A';
		else if (ch >= 'a' && ch <= 'z')
			return ch - 'a' + 26;
		else if (ch >= '0' && ch <= '9')
			return ch - '0' + 26 + 26;
		else {
			switch (ch) {
			case '+':
				return 62;
			case '/':
				return 63;
			case '=':
				return 0;
			}
		}
		throw new RuntimeException("unexpected code: " + ch);
	}

	public static String encode(byte[] data) {
		int n = data.length;
		StringBuffer encoded = new StringBuffer(data.length * 3 / 2);
		// limit is the last index at which three bytes remain. For empty input it is -3, so the
		// loop is skipped, neither tail case matches and "" is returned.
		int limit = n - 3;
		int lineCount = 0; // 输出到一定位数时换行
		int i = 0;
		while (i <= limit) { // 每次取三字节编码为4 字节
			int d = ((data[i] & 0xFF) << 16) | ((data[i + 1] & 0xFF) << 8)
					| (data[i + 2] & 0xFF);
			encoded.append(ALPHABET[(d >> 18) & 0x3F]);
			encoded.append(ALPHABET[(d >> 12) & 0x3F]);
			encoded.append(ALPHABET[(d >> 6) & 0x3F]);
			encoded.append(ALPHABET[d & 0x3F]);
			i += 3;
			// The check runs before the increment, so the break follows the 15th group, giving 60
			// characters per line.
			if (lineCount++ >= 14) {
				encoded.append("\r\n"); // 输出到一定位数时换行
				lineCount = 0;
			}
		}
		// Two leftover bytes give three characters plus "=" (for example, bytes 0x4D 0x61 give
		// "TWE="). One leftover byte gives two characters plus "==".
		if (i == n + 0 - 2) {
			int d = ((data[i] & 0xFF) << 16) | ((data[i + 1] & 0xFF) << 8);
			encoded.append(ALPHABET[(d >> 18) & 0x3F]);
			encoded.append(ALPHABET[(d >> 12) & 0x3F]);
			encoded.append(ALPHABET[(d >> 6) & 0x3F]);
			encoded.append("=");
		} else if (i == n + 0 - 1) {
			int d = ((data[i] & 0xFF) << 16);
			encoded.append(ALPHABET[(d >> 18) & 0x3F]);
			encoded.append(ALPHABET[(d >> 12) & 0x3F]);
			encoded.append("==");
		}
		return encoded.toString();
	}

	/**
	 * @param str
	 *            一定是经过编码的字符串
	 * @throws IOException
	 *             当输出流写入异常时抛出
	 */
	private static void decodeTo(String str, OutputStream out)
			throws IOException {
		int n = str.length();
		int i = 0;
		while (true) {
			// Characters at or below space are skipped only before a group. The four characters of
			// a group are read without skipping, so each group must be contiguous.
			while (i < n && str.charAt(i) <= ' ')
				i++;
			if (i == n)
				break; // 全为空字符或者已达末尾
			int d = (charToValue(str.charAt(i)) << 18)
					+ (charToValue(str.charAt(i + 1)) << 12)
					+ (charToValue(str.charAt(i + 2)) << 6)
					+ (charToValue(str.charAt(i + 3)));

			out.write((d >> 16) & 0xFF);

			// A "=" in the third position means the group held one byte, and in the fourth
			// position two bytes. Decoding stops at the first padded group.
			if (str.charAt(i + 2) == '=') {
				break; // 正常，不加休止符也一样，“=”会截断作用
			}
			out.write((d >> 8) & 0xFF);

			if (str.charAt(i + 3) == '=') {
				break; // 正常，不加休止符也一样，“=”会截断作用
			}
			out.write(d & 0xFF);
			i += 4;
		}
	}

	/**
	 * The in-memory stream's IOException is rethrown unchecked, so callers only ever see
	 * RuntimeException, which charToValue also throws for bad characters.
	 */
	public static byte[] decode(String str) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			decodeTo(str, out);
		} catch (IOException e) { 
			throw new RuntimeException();
		}
		return out.toByteArray();
	}
}
