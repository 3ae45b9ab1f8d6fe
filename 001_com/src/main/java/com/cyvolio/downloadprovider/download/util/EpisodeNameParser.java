package com.cyvolio.downloadprovider.download.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the season and episode in a video file's name: "S02E05", "第2季" / "第二季", "第5集",
 * "EP05" / "E05".
 */
public class EpisodeNameParser {

    public static class EpisodeInfo {
        /** The episode number, 0 when unknown. */
        public int episode;
        /** The season number, 0 when unknown. */
        public int season;
        /** The season's own name when it has one instead of a number (e.g. "特别篇"). */
        public String seasonName;
    }

    private static final Pattern SEASON_EPISODE = Pattern.compile("(?i)(?<![a-z])s(\\d{1,2})[ ._-]?e(\\d{1,3})(?!\\d)");
    private static final Pattern CN_SEASON = Pattern.compile("第([0-9]{1,2}|[一二三四五六七八九十]{1,3})季");
    private static final Pattern CN_EPISODE = Pattern.compile("第([0-9]{1,4})[集话話]");
    private static final Pattern EPISODE = Pattern.compile("(?i)(?<![a-z0-9])ep?(\\d{1,3})(?!\\d)");
    private static final Pattern SPECIAL = Pattern.compile("特别篇|番外篇?");
    private static final String CN_DIGITS = "零一二三四五六七八九";

    /** The season and episode found in the name; null when it names neither. */
    public static EpisodeInfo parse(String name) {
        if (name == null) {
            return null;
        }
        EpisodeInfo info = new EpisodeInfo();
        Matcher m = SEASON_EPISODE.matcher(name);
        if (m.find()) {
            info.season = Integer.parseInt(m.group(1));
            info.episode = Integer.parseInt(m.group(2));
            return info;
        }
        m = CN_SEASON.matcher(name);
        if (m.find()) {
            info.season = number(m.group(1));
        } else {
            m = SPECIAL.matcher(name);
            if (m.find()) {
                info.seasonName = m.group();
            }
        }
        m = CN_EPISODE.matcher(name);
        if (m.find()) {
            info.episode = Integer.parseInt(m.group(1));
        } else {
            m = EPISODE.matcher(name);
            if (m.find()) {
                info.episode = Integer.parseInt(m.group(1));
            }
        }
        if (info.episode == 0 && info.season == 0 && info.seasonName == null) {
            return null;
        }
        return info;
    }

    /** "3", "三", "十", "十二", "二十" → the number. */
    static int number(String s) {
        if (Character.isDigit(s.charAt(0))) {
            return Integer.parseInt(s);
        }
        int ten = s.indexOf('十');
        if (ten < 0) {
            return CN_DIGITS.indexOf(s.charAt(0));
        }
        int tens = ten == 0 ? 1 : CN_DIGITS.indexOf(s.charAt(0));
        int ones = ten == s.length() - 1 ? 0 : CN_DIGITS.indexOf(s.charAt(ten + 1));
        return tens * 10 + ones;
    }
}
