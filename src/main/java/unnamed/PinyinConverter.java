package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Makes the key by which contacts are sorted and matched: each Chinese character becomes its
 * pinyin without tone, every other character is kept as it is.
 */
public final class PinyinConverter {
	private static PinyinConverter instance = null;
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinConverter() {
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static synchronized PinyinConverter getInstance() {
		if (instance == null) {
			instance = new PinyinConverter();
		}
		return instance;
	}

	public String toSortKey(String text) {
		try {
			return PinyinHelper.toHanYuPinyinString(text, format, "", true);
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			return text;
		}
	}
}
