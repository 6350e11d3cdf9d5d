/*
 * Turns a string into one Token per UTF-16 char using pinyin4j, through one shared instance whose
 * output format is set to drop tone numbers.
 */
package app.core;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * 汉字转拼音（pinyin4j）。每个字符一个 Token：汉字取第一个读音，其他字符原样。
 */
public class PinyinConverter {
    private static final PinyinConverter INSTANCE = new PinyinConverter();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public static class Token {
        public String pinyin;
    }

    private PinyinConverter() {
        // Without tones, 中 gives "zhong" rather than "zhong1".
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static PinyinConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Tokens match text.length() one to one, so an empty string gives an empty list.
     */
    public ArrayList<Token> convert(String text) {
        ArrayList<Token> tokens = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            Token token = new Token();
            token.pinyin = text.substring(i, i + 1);
            try {
                String[] readings = PinyinHelper.toHanyuPinyinStringArray(text.charAt(i), format);
                // pinyin4j returns null for characters that are not Han, so letters, digits and
                // punctuation keep their one-character text. A character with several readings
                // uses only the first.
                if (readings != null && readings.length > 0) {
                    token.pinyin = readings[0];
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The format is fixed in the constructor, so this combination error is not
                // expected; if it occurs, the token keeps the original character.
                e.printStackTrace();
            }
            tokens.add(token);
        }
        return tokens;
    }
}
