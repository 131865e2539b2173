#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:  android-res.sh <basedir> <app package>
# 1. explodes the AARs copied by maven-dependency-plugin (target/aar-files/{main,test}/*.aar),
#    puts their classes.jar (+libs/*.jar) into target/classes or target/test-classes;
# 2. runs Debian's aapt: R.java for the app and every AAR package -> target/generated-sources/r (compiled to target/r-classes),
#    resource apk -> target/android/resources.ap_;
# 3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
B=$(cd "${1:-.}" && pwd); PKG=${2:-com.example}
T=$B/target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$T/classes" "$T/test-classes" "$T/aar" "$T/android" "$T/generated-sources/r"
# public android attrs known to the (API 29) framework-res aapt links against
FW_ATTRS=$T/android/framework-attrs.txt
[ -s "$FW_ATTRS" ] || aapt dump resources "$FW" | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$FW_ATTRS"
# AAR res written for aapt2 / newer SDKs -> something aapt v1 + API-29 framework accepts:
#  <id name=".."/>                    -> <item type="id" name=".."/>
#  <attr name="android:NEW"/> in a declare-styleable -> <attr name="android_NEW"/> (keeps R.styleable.X_android_NEW)
#  <item name="android:NEW">..</item> and android:NEW="..." xml attributes -> dropped
fix_res() {
  find "$1" -name '*.xml' -print0 | xargs -r -0 perl -0pi -e '
    BEGIN { local $/ = "\n"; open(F, "<", $ENV{FW_ATTRS}) or die; %k = map { chomp; ($_ => 1) } <F>; close F }
    s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id name="([^"]*)">[^<]*</id>}{<item type="id" name="$1"/>}g;
    s{<attr format="[^"]*" name="android:(\w+)"\s*/>}{<attr name="android:$1"/>}g;
    s{<attr name="android:(\w+)" format="[^"]*"\s*/>}{<attr name="android:$1"/>}g;
    s{<attr name="android:(\w+)"\s*/>}{$k{$1} ? $& : "<attr name=\"android_$1\" format=\"reference|string|integer|float|boolean|color|dimension|fraction\"/>"}ge;
    s{\s*<item name="android:(\w+)"[^>]*>[^<]*</item>}{$k{$1} ? $& : ""}ge;
    s{\s+android:(\w+)="[^"]*"}{$k{$1} ? $& : ""}ge;
    s{<dimen name="([^"]+)">\s*(-?[0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
  '
}
#  <macro name="m">v</macro> (aapt2 only): replace every @macro/m by v, drop the macro definitions
inline_macros() {
  grep -rlq '<macro ' "$1" --include='*.xml' || return 0
  find "$1" -path '*/values*/*.xml' -print0 | xargs -r -0 perl -ne 'print "$1\t$2\n" while m{<macro name="([^"]+)">([^<]*)</macro>}g' > "$1/../macros.tsv"
  find "$1" -name '*.xml' -print0 | MACROS="$1/../macros.tsv" xargs -r -0 perl -0pi -e '
    BEGIN { local $/ = "\n"; open(F, "<", $ENV{MACROS}) or die; while (<F>) { chomp; my ($n, $v) = split /\t/, $_, 2; $m{$n} = $v } close F }
    s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;
    for my $i (1..5) { s{\@macro/(\w+)}{exists $m{$1} ? $m{$1} : $&}ge }
  '
}
#  @id/x used but never declared (aapt2 accepts that, aapt v1 does not): declare it
declare_ids() {
  local used defined
  used=$( (grep -rhoE '@id/[A-Za-z0-9_]+' "$1" || true) | sed 's#@id/##' | sort -u)
  defined=$( (grep -rhoE '<item type="id" name="[A-Za-z0-9_]+"' "$1" || true) | sed -E 's#.*name="##; s#"##' | sort -u)  # @+id in layouts is not enough: forward references
  local missing; missing=$(comm -23 <(echo "$used") <(echo "$defined") | grep . || true)
  [ -z "$missing" ] && return 0
  mkdir -p "$1/values"
  { echo '<resources>'; for i in $missing; do echo "  <item type=\"id\" name=\"$i\"/>"; done; echo '</resources>'; } > "$1/values/zz_declared_ids.xml"
}
export FW_ATTRS
res_args=(); pkgs=()
for scope in main test; do
  for aar in "$T/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    n=$(basename "$aar" .aar); d=$T/aar/$n
    # copy-dependencies keeps the repository mtime, so "-nt" misses a version change: compare size+mtime+sum
    stamp=$(stat -c '%s %Y' "$aar")
    if [ ! -d "$d" ] || [ "$(cat "$d/.stamp" 2>/dev/null)" != "$stamp" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; echo "$stamp" > "$d/.stamp"
      if [ -d "$d/res" ]; then
        # qualifiers above the framework-res API level (29) reference @android: things aapt cannot see
        find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
        fix_res "$d/res"; inline_macros "$d/res"; declare_ids "$d/res"
      fi
      touch "$d"
    fi
    out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out"
    done
    if [ "$scope" = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      # a skipped (support-library) AAR still gets its R class: its resources share AndroidX's names
      [ -n "$p" ] && pkgs+=("$p")
      [[ "$n" =~ ${RES_SKIP:-^(com\.android\.support|android\.arch)\.} ]] || res_args+=(-S "$d/res")
    fi
  done
done

rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"
extra=()
if [ ${#pkgs[@]} -gt 0 ]; then
  extra=(--auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")")
fi
app_res=(); [ -d "$B/src/main/res" ] && app_res=(-S "$B/src/main/res")
[ -d "$B/src/main/assets" ] && app_res+=(-A "$B/src/main/assets")  # assets go into the resource apk, where Robolectric reads them
rm -f "$T/android/resources.ap_"
aapt package -f -m --no-crunch --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" --custom-package "$PKG" \
  -I "$FW" "${app_res[@]}" "${res_args[@]}" "${extra[@]}" \
  -J "$T/generated-sources/r" -F "$T/android/resources.ap_"

# R.java of every package (about 3 M lines): compiled here once per change into target/r-classes, then copied
# into target/classes, so that kotlinc and javac read classes instead of parsing it on every build
sum=$(find "$T/generated-sources/r" -name R.java -print0 | sort -z | xargs -0 cat | md5sum | cut -d' ' -f1)
if [ "$(cat "$T/r-classes/.sum" 2>/dev/null)" != "$sum" ]; then
  rm -rf "$T/r-classes"; mkdir -p "$T/r-classes"
  find "$T/generated-sources/r" -name R.java > "$T/android/r-sources.txt"
  javac -nowarn -encoding UTF-8 -J-Xmx2g -d "$T/r-classes" @"$T/android/r-sources.txt"
  echo "$sum" > "$T/r-classes/.sum"
fi
cp -r "$T/r-classes/." "$T/classes/"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_custom_package=$PKG
PROPS

