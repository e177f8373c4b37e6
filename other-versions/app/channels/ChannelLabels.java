/*
 * Turns category slugs into display labels: slugLabels maps fourteen lowercase slugs to their
 * labels, slugs lists the same slugs in the same order, labelForSlug resolves one slug, and
 * joinLabels builds a row's category text from a list of slugs.
 */
package app.channels;

import kotlin.jvm.internal.Intrinsics;

import K2.m_2;

import q2.c_2;

import r2.f_2;
import r2.q_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public abstract class ChannelLabels {
    public static final LinkedHashMap slugLabels;
    /**
     * Built with Arrays.asList, so its order is the declared order and its size cannot change.
     */
    public static final List slugs;

    static {
        c_2[] pairArr = {
                new c_2("indonesia", "Indonesia"),
                new c_2("lokal", "Lokal"),
                new c_2("news", "Berita"),
                new c_2("sports", "Olahraga"),
                new c_2("kids", "Anak"),
                new c_2("anime", "Anime"),
                new c_2("entertainment", "Hiburan"),
                new c_2("lifestyle", "Gaya Hidup"),
                new c_2("education", "Edukasi"),
                new c_2("nature", "Alam"),
                new c_2("religious", "Religi"),
                new c_2("culture", "Budaya"),
                new c_2("music", "Musik"),
                new c_2("general", "Umum")
        };
        LinkedHashMap linkedHashMap = new LinkedHashMap(q_2.s(14));
        q_2.t(linkedHashMap, pairArr);
        slugLabels = linkedHashMap;
        List listAsList = Arrays.asList("indonesia", "lokal", "news", "sports", "kids", "anime", "entertainment", "lifestyle", "education", "nature", "religious", "culture", "music", "general");
        Intrinsics.checkNotNullExpressionValue(listAsList, "asList(...)");
        slugs = listAsList;
    }

    public static String labelForSlug(String slug) {
        Intrinsics.checkNotNullParameter(slug, "slug");
        // Lookup ignores case through Locale.ROOT lowercasing, so "NEWS" yields "Berita"; the
        // fallback below uses the slug as given, not the lowercased copy.
        String strToLowerCase = slug.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(strToLowerCase, "toLowerCase(...)");
        String label = (String) slugLabels.get(strToLowerCase);
        if (label != null) {
            return label;
        }
        // Unknown slugs keep their text with only the first character uppercased: "drama" becomes
        // "Drama" and "tEST" becomes "TEST". An empty slug is returned unchanged, which also keeps
        // charAt(0) from failing.
        if (slug.length() <= 0) {
            return slug;
        }
        char upperCase = Character.toUpperCase(slug.charAt(0));
        String strSubstring = slug.substring(1);
        Intrinsics.checkNotNullExpressionValue(strSubstring, "substring(...)");
        return upperCase + strSubstring;
    }

    public static String joinLabels(ArrayList slugs) {
        // An empty list shows "Umum", the same text the "general" slug maps to; otherwise the
        // slugs go to f_2.J with " • " as the separator.
        return slugs.isEmpty() ? "Umum" : f_2.J(slugs, " • ", null, null, new m_2(2), 30);
    }
}
