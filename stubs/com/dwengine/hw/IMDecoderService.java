// Stand-in for the native IME decoder (com.dwengine.hw.IMDecoderService), which no registry
// serves: a small pinyin decoder for the 26-key and 9-key layouts, and a latin one, over the data
// of pinyin4j (its table of character readings, inverted at pyInit, and its word list).
// Keys: letters (26-key), digits '2'..'9' (9-key), 39 = syllable separator, 134 = backspace.
package com.dwengine.hw;

import android.content.Context;
import android.util.Log;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class IMDecoderService {
    private static final String TAG = "IMDecoderService";

    /** 8 = Chinese pinyin, 13 = English; 0 before an init and after deinit. */
    public static int mCurrentLang;
    /** 1 = pinyin, 11 = latin. */
    static int sInputMode;
    /** 9 or 26. */
    static int sKbType;

    private static final int KEY_SEPARATOR = 39;
    private static final int KEY_BACKSPACE = 134;
    /** The 9-key digit of each letter 'a'..'z'. */
    private static final String DIGITS = "22233344455566677778889999";
    /** The token of a syllable fixed with selectSyllable. */
    private static final char FIXED = '#';

    // pinyin4j's data: syllable -> characters whose first reading it is / that read it later
    private static Map<String, List<Character>> sFirst;
    private static Map<String, List<Character>> sLater;
    /** Every syllable, longest first, then alphabetical. */
    private static List<String> sSyllables;
    /** Words of two or more characters: the word, then its syllables. */
    private static List<String[]> sWords;
    /** How many of those words each character (from U+4E00) is part of. */
    private static int[] sUses;

    // input: raw keys; text chosen for their start (with the raw index it covers up to);
    // 9-key syllables fixed after it (with the same)
    private static final StringBuilder sRaw = new StringBuilder();
    private static final List<String> sChosenText = new ArrayList<>();
    private static final List<Integer> sChosenEnd = new ArrayList<>();
    private static final List<String> sFixedText = new ArrayList<>();
    private static final List<Integer> sFixedEnd = new ArrayList<>();
    private static String sCommit;
    private static boolean sAssociate;
    private static List<Cand> sCands = new ArrayList<>();
    private static final List<String> sChoices = new ArrayList<>();
    private static final List<Integer> sChoiceEnd = new ArrayList<>();
    private static String sComposing = "";

    // the part still being spelt, as tokens: letters, digits, separators, fixed syllables
    private static char[] sTk = new char[0];
    private static String[] sTkFixed = new String[0];
    private static int[] sTkRaw = new int[0];

    private static final class Cand {
        final String text;
        /** Tokens covered. */
        final int end;
        /** 0 word, 1 character of a whole syllable, 2 of a syllable typed in part. */
        final int kind;
        final int order;
        final String spelling;

        Cand(String text, int end, int kind, int order, String spelling) {
            this.text = text;
            this.end = end;
            this.kind = kind;
            this.order = order;
            this.spelling = spelling;
        }
    }

    private static final Comparator<Cand> ORDER = (a, b) -> a.end != b.end ? b.end - a.end
            : a.kind != b.kind ? a.kind - b.kind : Integer.compare(a.order, b.order);

    private IMDecoderService() {
    }

    public static boolean pyInit(Context context, int keyboardType) {
        if (!loadData()) {
            return false;
        }
        mCurrentLang = 8;
        sInputMode = 1;
        sKbType = keyboardType == 9 ? 9 : 26;
        reset();
        return true;
    }

    public static boolean latinInit(Context context, int lang) {
        mCurrentLang = lang;
        sInputMode = 11;
        sKbType = 26;
        reset();
        return true;
    }

    public static void deinit() {
        reset();
        mCurrentLang = 0;
        sInputMode = 0;
        sKbType = 0;
    }

    public static void clearData() {
        reset();
    }

    public static void reset() {
        sCommit = null;
        clearInput();
    }

    public static boolean keyInput(int keyCode) {
        if (mCurrentLang == 0) {
            return false;
        }
        sCommit = null;
        int len = sRaw.length();
        if (keyCode == KEY_BACKSPACE) {
            if (len == 0) {
                return false;
            }
            sRaw.setLength(len - 1);
            while (!sFixedEnd.isEmpty() && last(sFixedEnd) > sRaw.length()) {
                sFixedText.remove(sFixedText.size() - 1);
                sFixedEnd.remove(sFixedEnd.size() - 1);
            }
            while (!sChosenEnd.isEmpty() && last(sChosenEnd) >= sRaw.length()) {
                sChosenText.remove(sChosenText.size() - 1);
                sChosenEnd.remove(sChosenEnd.size() - 1);
            }
            update();
            return true;
        }
        char c = (char) keyCode;
        boolean ok;
        if (mCurrentLang != 8) {
            ok = keyCode > ' ' && keyCode < 127;
        } else if (keyCode == KEY_SEPARATOR) {
            ok = len > 0 && sRaw.charAt(len - 1) != '\'';
        } else if (sKbType == 9) {
            ok = c >= '2' && c <= '9';
        } else {
            ok = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
        }
        if (!ok) {
            return false;
        }
        sAssociate = false;
        sRaw.append(c);
        update();
        return true;
    }

    public static int getCandCount() {
        return sCands.size();
    }

    public static String[] getCandsString(int start, int count) {
        int from = Math.max(start, 0);
        int to = Math.min(sCands.size(), from + Math.max(count, 0));
        if (from >= to) {
            return null;
        }
        String[] out = new String[to - from];
        for (int i = from; i < to; i++) {
            out[i - from] = sCands.get(i).text;
        }
        return out;
    }

    /**
     * Commits the candidate when it covers the whole spelling (or is an association or latin
     * one); otherwise keeps it in front of the rest, which goes on composing.
     */
    public static void selectCand(int index) {
        sCommit = null;
        if (index < 0 || index >= sCands.size()) {
            return;
        }
        Cand cand = sCands.get(index);
        if (sAssociate || mCurrentLang != 8) {
            commit(cand.text);
            return;
        }
        int end = sTkRaw[cand.end - 1];
        sChosenText.add(cand.text);
        sChosenEnd.add(end);
        while (!sFixedEnd.isEmpty() && sFixedEnd.get(0) <= end) {
            sFixedText.remove(0);
            sFixedEnd.remove(0);
        }
        for (int i = end; i < sRaw.length(); i++) {
            if (sRaw.charAt(i) != '\'') {
                update();
                return;
            }
        }
        StringBuilder text = new StringBuilder();
        for (String t : sChosenText) {
            text.append(t);
        }
        commit(text.toString());
    }

    public static boolean allowCommit() {
        return sCommit != null;
    }

    public static String getCommitString() {
        return sCommit == null ? "" : sCommit;
    }

    public static String getComposingString(int index) {
        return sComposing;
    }

    public static String getInputString() {
        return sRaw.toString();
    }

    public static boolean hasKeyInput() {
        return sRaw.length() > 0;
    }

    public static boolean IsAssociate() {
        return sAssociate;
    }

    public static int getSyllableNum() {
        return sChoices.size();
    }

    public static String getSyllableString(int index) {
        return sChoices.get(index);
    }

    /** Fixes the spelling of the next 9-key syllable to choice index. */
    public static void selectSyllable(int index) {
        if (index < 0 || index >= sChoices.size()) {
            return;
        }
        sCommit = null;
        sFixedText.add(sChoices.get(index));
        sFixedEnd.add(sChoiceEnd.get(index));
        update();
    }

    private static void clearInput() {
        sRaw.setLength(0);
        sChosenText.clear();
        sChosenEnd.clear();
        sFixedText.clear();
        sFixedEnd.clear();
        sAssociate = false;
        update();
    }

    private static void commit(String text) {
        clearInput();
        sCommit = text;
        if (mCurrentLang == 8) {
            associate(text);
        }
    }

    /** Offers what the word list has after text (or, failing that, after its last character). */
    private static void associate(String text) {
        List<Cand> cands = new ArrayList<>();
        String key = text;
        for (int pass = 0; pass < 2 && cands.isEmpty() && !key.isEmpty(); pass++) {
            for (int w = 0; w < sWords.size(); w++) {
                String word = sWords.get(w)[0];
                if (word.length() > key.length() && word.startsWith(key)) {
                    String rest = word.substring(key.length());
                    cands.add(new Cand(rest, 0, rest.length(), w, null));
                }
            }
            key = text.length() > 1 ? text.substring(text.length() - 1) : "";
        }
        sCands = distinct(cands);
        sAssociate = !sCands.isEmpty();
    }

    private static void update() {
        tokenize();
        sChoices.clear();
        sChoiceEnd.clear();
        if (mCurrentLang != 8) {
            sCands = new ArrayList<>();
            if (sRaw.length() > 0) {
                sCands.add(new Cand(sRaw.toString(), 0, 0, 0, null));
            }
            sComposing = sRaw.toString();
            return;
        }
        findCands();
        if (sKbType == 9) {
            findChoices();
        }
        sComposing = composing();
    }

    private static void tokenize() {
        int from = sFixedEnd.isEmpty() ? (sChosenEnd.isEmpty() ? 0 : last(sChosenEnd)) : last(sFixedEnd);
        int n = sFixedText.size() + sRaw.length() - from;
        sTk = new char[n];
        sTkFixed = new String[n];
        sTkRaw = new int[n];
        int t = 0;
        for (int i = 0; i < sFixedText.size(); i++, t++) {
            sTk[t] = FIXED;
            sTkFixed[t] = sFixedText.get(i);
            sTkRaw[t] = sFixedEnd.get(i);
        }
        for (int r = from; r < sRaw.length(); r++, t++) {
            sTk[t] = Character.toLowerCase(sRaw.charAt(r));
            sTkRaw[t] = r + 1;
        }
    }

    /**
     * Matches syllable s at token p. Returns the token after it (and after a separator that
     * follows it), or -1. out[0] = letters of s matched, out[1] = 1 when the typed part ran out
     * (at the end, a separator or a fixed syllable) inside s.
     */
    private static int match(String s, int p, int[] out) {
        int n = sTk.length;
        if (p >= n || sTk[p] == '\'') {
            return -1;
        }
        int q = p;
        int i = 0;
        if (sTk[p] == FIXED) {
            // a fixed letter stands for an initial, a longer choice for the whole syllable
            String f = sTkFixed[p];
            if (!(s.equals(f) || (f.length() == 1 && s.startsWith(f)))) {
                return -1;
            }
            i = sTkFixed[p].length();
            q++;
        } else {
            while (i < s.length() && q < n && sTk[q] != '\'' && sTk[q] != FIXED && fits(s.charAt(i), sTk[q])) {
                i++;
                q++;
            }
            if (i < s.length() && q < n && sTk[q] != '\'') {
                return -1;
            }
        }
        out[0] = i;
        out[1] = i < s.length() ? 1 : 0;
        return q < n && sTk[q] == '\'' ? q + 1 : q;
    }

    private static boolean fits(char letter, char token) {
        return token >= 'a' ? letter == token : DIGITS.charAt(letter - 'a') == token;
    }

    /**
     * Words first (the longest spelling covered first), then the characters of every syllable the
     * start allows: those whose first reading it is before the rest, each by the number of words
     * they are part of, then by code point.
     */
    private static void findCands() {
        List<Cand> cands = new ArrayList<>();
        if (sTk.length == 0) {
            sCands = cands;
            return;
        }
        int[] out = new int[2];
        for (int w = 0; w < sWords.size(); w++) {
            String[] word = sWords.get(w);
            StringBuilder spelling = new StringBuilder();
            int p = 0;
            for (int k = 1; k < word.length && p >= 0; k++) {
                p = match(word[k], p, out);
                if (p >= 0 && out[1] == 1 && k < word.length - 1) {
                    p = -1;
                }
                if (p >= 0) {
                    spelling.append(k > 1 ? "'" : "").append(word[k], 0, out[0]);
                }
            }
            if (p > 0) {
                cands.add(new Cand(word[0], p, 0, w, spelling.toString()));
            }
        }
        for (String s : sSyllables) {
            int end = match(s, 0, out);
            if (end < 0) {
                continue;
            }
            String spelling = s.substring(0, out[0]);
            int kind = 1 + out[1];
            addChars(cands, sFirst.get(s), 0, end, kind, spelling);
            addChars(cands, sLater.get(s), 1 << 30, end, kind, spelling);
        }
        if (cands.isEmpty()) {
            // nothing reads like this: the typed letters themselves
            int from = sChosenEnd.isEmpty() ? 0 : last(sChosenEnd);
            cands.add(new Cand(sRaw.substring(from).replace("'", ""), sTk.length, 0, 0, null));
        }
        sCands = distinct(cands);
    }

    private static void addChars(List<Cand> cands, List<Character> chars, int rank, int end, int kind,
                                 String spelling) {
        if (chars == null) {
            return;
        }
        for (char c : chars) {
            int i = c - 0x4E00;
            cands.add(new Cand(String.valueOf(c), end, kind, rank + ((999 - Math.min(sUses[i], 999)) << 16) + i, spelling));
        }
    }

    private static List<Cand> distinct(List<Cand> cands) {
        Collections.sort(cands, ORDER);
        List<Cand> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Cand c : cands) {
            if (seen.add(c.text)) {
                out.add(c);
            }
        }
        return out;
    }

    /** 9-key: the syllables the next digits can spell, longest first, then their letters. */
    private static void findChoices() {
        int q = 0;
        while (q < sTk.length && (sTk[q] == FIXED || sTk[q] == '\'')) {
            q++;
        }
        if (q >= sTk.length) {
            return;
        }
        int[] out = new int[2];
        for (String s : sSyllables) {
            if (match(s, q, out) >= 0 && out[1] == 0) {
                sChoices.add(s);
                sChoiceEnd.add(sTkRaw[q + s.length() - 1]);
            }
        }
        for (char c = 'a'; c <= 'z'; c++) {
            if (fits(c, sTk[q]) && !sChoices.contains(String.valueOf(c))) {
                sChoices.add(String.valueOf(c));
                sChoiceEnd.add(sTkRaw[q]);
            }
        }
    }

    /** The chosen text, then the first candidate's spelling, then the rest split into syllables. */
    private static String composing() {
        StringBuilder b = new StringBuilder();
        for (String t : sChosenText) {
            b.append(t);
        }
        int p = 0;
        String spelling = "";
        if (!sCands.isEmpty() && sCands.get(0).spelling != null) {
            spelling = sCands.get(0).spelling;
            p = sCands.get(0).end;
        }
        String rest = split(p);
        b.append(spelling).append(spelling.isEmpty() || rest.isEmpty() ? "" : "'").append(rest);
        if (sTk.length > 0 && sTk[sTk.length - 1] == '\'' && b.charAt(b.length() - 1) != '\'') {
            b.append('\'');
        }
        return b.toString();
    }

    /** Splits the tokens from `from` into the fewest syllables, the last ones maybe typed in part. */
    private static String split(int from) {
        int n = sTk.length;
        int[] cost = new int[n + 1];
        String[] best = new String[n + 1];
        best[n] = "";
        int[] out = new int[2];
        for (int p = n - 1; p >= from; p--) {
            if (sTk[p] == '\'') {
                cost[p] = cost[p + 1];
                best[p] = best[p + 1];
                continue;
            }
            cost[p] = Integer.MAX_VALUE;
            for (String s : sSyllables) {
                int end = match(s, p, out);
                if (end >= 0 && 3 + out[1] + cost[end] < cost[p]) {
                    cost[p] = 3 + out[1] + cost[end];
                    best[p] = join(s.substring(0, out[0]), best[end]);
                }
            }
            if (cost[p] == Integer.MAX_VALUE) {
                // no syllable starts here: the key on its own
                String key = sTk[p] == FIXED ? sTkFixed[p]
                        : String.valueOf(sTk[p] >= 'a' ? sTk[p] : (char) ('a' + DIGITS.indexOf(sTk[p])));
                cost[p] = 4 + cost[p + 1];
                best[p] = join(key, best[p + 1]);
            }
        }
        return from < n ? best[from] : "";
    }

    private static String join(String a, String b) {
        return b.isEmpty() ? a : a + "'" + b;
    }

    private static int last(List<Integer> list) {
        return list.get(list.size() - 1);
    }

    /** Inverts pinyin4j's reading table over the common CJK range and reads its word list. */
    private static synchronized boolean loadData() {
        if (sSyllables != null) {
            return true;
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        Map<String, List<Character>> first = new HashMap<>();
        Map<String, List<Character>> later = new HashMap<>();
        try {
            for (char c = 0x4E00; c <= 0x9FA5; c++) {
                String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                Set<String> seen = new HashSet<>();
                for (String r : readings == null ? new String[0] : readings) {
                    if (r.matches("[a-z]+") && seen.add(r)) {
                        (seen.size() == 1 ? first : later).computeIfAbsent(r, k -> new ArrayList<>()).add(c);
                    }
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            Log.e(TAG, "pinyin4j format", e);
            return false;
        }
        Set<String> syllables = new TreeSet<>(first.keySet());
        syllables.addAll(later.keySet());
        List<String> sorted = new ArrayList<>(syllables);
        Collections.sort(sorted, (a, b) -> a.length() != b.length() ? b.length() - a.length() : a.compareTo(b));

        List<String[]> words = new ArrayList<>();
        try (InputStream in = PinyinHelper.class.getResourceAsStream("/pinyindb/multi_pinyin.txt")) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                // e.g. "你们 (ni3,men5)"
                int open = line.indexOf('(');
                int close = line.lastIndexOf(')');
                if (open < 1 || close < open) {
                    continue;
                }
                String word = line.substring(0, open).trim();
                String[] spelling = line.substring(open + 1, close).replaceAll("[0-9]", "").split(",");
                boolean ok = word.length() == spelling.length && word.length() > 1;
                for (int i = 0; ok && i < spelling.length; i++) {
                    char c = word.charAt(i);
                    ok = c >= 0x4E00 && c <= 0x9FA5 && syllables.contains(spelling[i].trim());
                }
                if (ok) {
                    String[] entry = new String[spelling.length + 1];
                    entry[0] = word;
                    for (int i = 0; i < spelling.length; i++) {
                        entry[i + 1] = spelling[i].trim();
                    }
                    words.add(entry);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "pinyin4j word list", e);
        }
        int[] uses = new int[0x9FA6 - 0x4E00];
        for (String[] word : words) {
            for (int i = 0; i < word[0].length(); i++) {
                uses[word[0].charAt(i) - 0x4E00]++;
            }
        }
        sUses = uses;
        sFirst = first;
        sLater = later;
        sWords = words;
        sSyllables = sorted;
        return true;
    }
}
