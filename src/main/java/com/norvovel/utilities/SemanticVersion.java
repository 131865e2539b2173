/*
 * Parses "major.minor.patch" strings with an optional "-pre-release" and "+build" suffix, and
 * compares versions by the three numbers only. parse splits the suffixes off the third part before
 * converting each number, and returns null on malformed input. compare returns that minus self, so
 * its sign runs opposite to the usual compareTo order. isLessThan, isMoreThan and equals all go
 * through compare, so pre-release and build never affect ordering or equality.
 */
package com.norvovel.utilities;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class SemanticVersion {

    /**
     * メジャーバージョン
     */
    private int major;

    /**
     * マイナーバージョン
     */
    private int minor;

    /**
     * パッチバージョン
     */
    private int patch;

    /**
     * プレリリース
     */
    private String preRelease;

    /**
     * ビルドバージョン
     */
    private String build;

    /**
     * 文字列からセマンティックバージョニングを作成します
     *
     * @param version セマンティックバージョニング文字列
     * @return SemanticVersion
     */
    @Nullable
    public static SemanticVersion parse(String version) {

        if (version == null) {
            return null;
        }

        // A limit of 3 keeps dots inside suffixes in the third part: "1.2.3-rc.1" gives "1", "2"
        // and "3-rc.1". "1.2" has two parts and returns null.
        String[] versions = version.split("\\.", 3);
        if (versions.length != 3) {
            return null;
        }

        SemanticVersion semanticVersion = new SemanticVersion();

        // プレリリースの取得
        int plusIndex = versions[2].indexOf("+");
        // A hyphen starts a pre-release only if it comes before any "+". "3-rc+b.1" has a
        // pre-release, while "3+b-1" has only a build.
        if (versions[2].contains("-") && (plusIndex < 0 || versions[2].indexOf("-") < plusIndex)) {
            // プレリリースがある場合
            String major = versions[2];
            semanticVersion.preRelease = major.substring(major.indexOf("-") + 1);
            versions[2] = major.substring(0, major.indexOf("-"));
        }

        // ビルドの取得
        if (semanticVersion.preRelease != null && semanticVersion.preRelease.contains("+")) {
            // ビルドがある場合
            String preRelease = semanticVersion.preRelease;
            // Example: third part "3-rc.1+exp" first gives pre-release "rc.1+exp", which is then
            // split into pre-release "rc.1" and build "exp".
            semanticVersion.build = preRelease.substring(preRelease.indexOf("+") + 1);
            semanticVersion.preRelease = preRelease.substring(0, preRelease.indexOf("+"));
        } else if (versions[2].contains("+")) {
            // プレリリースがなくビルドがある場合
            String patch = versions[2];
            // Example: "3+exp" gives patch "3" and build "exp".
            semanticVersion.build = patch.substring(patch.indexOf("+") + 1);
            versions[2] = patch.substring(0, patch.indexOf("+"));
        }

        // 各バージョンの取得
        try {
            // Non-numeric parts, empty parts such as in "1..3", or numbers outside int range make
            // parse return null.
            semanticVersion.major = Integer.parseInt(versions[0]);
            semanticVersion.minor = Integer.parseInt(versions[1]);
            semanticVersion.patch = Integer.parseInt(versions[2]);
        } catch (NumberFormatException e) {
            // 数字が渡されない場合はnullを返す
            return null;
        }

        return semanticVersion;
    }

    /**
     * バージョンを比較します
     *
     * @param self このクラスを左辺とした値
     * @param that 比較する値
     * @return 0: 等しい, 正: selfが小さい, 負: thatが小さい
     */
    private static int compare(@NonNull SemanticVersion self, @NonNull SemanticVersion that) {
        if (self == that) return 0;

        // メジャーバージョンの比較
        int major = that.getMajor() - self.getMajor();
        if (major != 0) {
            // The first non-zero difference decides. Example: self 1.2.3 and that 2.0.0 give 1,
            // positive because that is larger.
            return major;
        }

        // マイナーバージョンの比較
        int minor = that.getMinor() - self.getMinor();
        if (minor != 0) {
            return minor;
        }

        // パッチバージョンの比較
        int patch = that.getPatch() - self.getPatch();
        if (patch != 0) {
            return patch;
        }

        return 0;
    }

    /**
     * バージョンが新しいか返します
     *
     * @param version 比較するバージョン
     * @return 比較するバージョンのほうが新しい場合true
     */
    public boolean isLessThan(@NonNull SemanticVersion version) {
        // Positive means the argument's numbers are larger: 1.2.3 isLessThan 1.3.0 is true.
        return SemanticVersion.compare(this, version) > 0;
    }

    /**
     * バージョンが古いか返します
     *
     * @param version 比較するバージョン
     * @return 比較するバージョンのほうが古い場合true
     */
    public boolean isMoreThan(@NonNull SemanticVersion version) {
        // Negative means the argument's numbers are smaller: 2.0.0 isMoreThan 1.9.9 is true.
        return SemanticVersion.compare(this, version) < 0;
    }

    /**
     * Equality ignores the pre-release and build parts, so 1.2.3-rc equals 1.2.3+b.
     */
    @Override
    public boolean equals(@Nullable Object o) {

        // 同一の参照である
        if (o == this) { return true; }
        // Version クラスのインスタンスである + 各フィールドが等しい
        return (o instanceof SemanticVersion)
                && SemanticVersion.compare(this, (SemanticVersion) o) == 0;
    }

    /**
     * メジャーバージョンを返します
     *
     * @return メジャーバージョン
     */
    int getMajor() {
        return this.major;
    }

    /**
     * マイナーバージョンを返します
     *
     * @return マイナーバージョン
     */
    int getMinor() {
        return this.minor;
    }

    /**
     * パッチバージョンを返します
     *
     * @return パッチバージョン
     */
    int getPatch() {
        return this.patch;
    }

    /**
     * プレリリースバージョンを返します
     *
     * @return プレリリースバージョン
     */
    String getPreRelease() {
        // Null when the parsed string had no pre-release part.
        return this.preRelease;
    }

    /**
     * ビルドバージョンを返します
     *
     * @return ビルドバージョン
     */
    String getBuild() {
        // Null when the parsed string had no "+" build part.
        return this.build;
    }
}
