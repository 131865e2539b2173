/*
 * Defines three membership stages, each pairing a one-letter rank code from the user-info response
 * with Android resource ids for its background, badge image, text color and label; from maps a
 * code back to its stage.
 */
package com.norvovel.auth;

import com.norvovel.R;

public enum Stage {
    PLATINUM("A", R.drawable.bg_color_platinum, R.drawable.ic_badge_platinum, R.color.text_color_platinum, R.string.platinum),
    GOLD("B", R.drawable.bg_color_gold, R.drawable.ic_badge_gold, R.color.text_color_gold, R.string.gold),
    SILVER("C", R.drawable.bg_color_silver, R.drawable.ic_badge_silver, R.color.text_color_silver, R.string.silver);

    /**
     * Each code is the one from accepts for that stage, so from(s.getRank()) returns s.
     */
    final String rank;
    final int backgroundResource;
    final int imageResource;
    final int textColorResource;
    final int stringResource;

    Stage(String rank, int backgroundResource, int imageResource, int textColorResource, int stringResource) {
        this.rank = rank;
        this.backgroundResource = backgroundResource;
        this.imageResource = imageResource;
        this.textColorResource = textColorResource;
        this.stringResource = stringResource;
    }

    public String getRank() {
        return rank;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public int getStageImageResource() {
        return imageResource;
    }

    public int getStageTextColorResource() {
        return textColorResource;
    }

    public int getStageStringResource() {
        return stringResource;
    }

    /**
     * Null gives SILVER, the same fallback as HttpApiUserInfoResp.getStageFrom. Matching is exact
     * and case-sensitive: "A" gives PLATINUM, while "a", "" or "D" throws
     * IllegalArgumentException.
     */
    public static Stage from(String stage) {
        if(stage == null) {
            return SILVER;
        }
        switch (stage) {
            case "A":
                return PLATINUM;
            case "B":
                return GOLD;
            case "C":
                return SILVER;
            default:
                throw new IllegalArgumentException("Invalid rank: " + stage);
        }
    }
}
