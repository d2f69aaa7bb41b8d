/*
 * Parses LRC lyric text into timestamped lines: an optional offset tag is read first, then each
 * line's run of time tags yields one entry per tag, all sharing that line's text, stored in a
 * time-sorted map and two parallel lists kept in tag order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LrcParser {
	/**
	 * Keyed by milliseconds; a repeated time keeps only the last lyric here, while lines and times
	 * keep every entry.
	 */
	public SortedMap<Integer, String> linesByTime = new TreeMap<Integer, String>();
	private List<String> lines = new ArrayList<String>();
	public List<Integer> times = new ArrayList();

	public static LrcParser parse(String lrcContent) {
		int offset = 0;
		Matcher matcher = Pattern.compile("\\[offset:(-?\\d+?)\\]",
				Pattern.CASE_INSENSITIVE).matcher(lrcContent);
		if (matcher.find()) {
			offset = Integer.valueOf(matcher.group(1)).intValue();
		}
		LrcParser parser = new LrcParser();
		Matcher sectionMatcher = Pattern.compile(
				"((\\[(\\d+)?:(\\d+)?(\\.(\\d+)?)?\\])+)(.*)?[\\r\\n]?")
				.matcher(lrcContent);

		Pattern timePattern = Pattern
				.compile("\\[(\\d+)?:(\\d+)?(\\.(\\d+)?)?\\]");
		while (sectionMatcher.find()) {
			String section = sectionMatcher.group(1);
			String lyric = sectionMatcher.group(7);
			Matcher timeMatcher = timePattern.matcher(section);
			while (timeMatcher.find()) {
				// An empty minute or second field leaves its group null, and Integer.valueOf then
				// throws NumberFormatException out of parse.
				int minute = Integer.valueOf(timeMatcher.group(1))
						.intValue();
				int second = Integer.valueOf(timeMatcher.group(2))
						.intValue();
				String mmms = timeMatcher.group(4);
				int milsecond = 0;
				if (mmms != null) {
					milsecond = Integer.valueOf(mmms).intValue();
					// two-digit fractions are hundredths of a second
					if (mmms.length() == 2)
						milsecond *= 10;
				}

				// Example: [01:02.50] gives 500 + (60 + 2) * 1000 = 62500, plus the offset, which
				// may be negative.
				int time = milsecond + (minute * 60 + second) * 1000 + offset;
				parser.linesByTime.put(Integer.valueOf(time), lyric);
				parser.lines.add(lyric);
				parser.times.add(Integer.valueOf(time));
			}
		}

		return parser;
	}

	public final int getLineCount() {
		return this.lines.size();
	}

	public final String getLine(int index) {
		int count = this.lines.size();
		if ((index >= 0) && (index < count))
			return this.lines.get(index);
		return "";
	}
}
