#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aar, puts their classes on the class paths (those of the
# test-only ones in target/aar/test-classes, which surefire adds), compiles
# the app's resources with Debian's aapt into R and target/resources.ap_, writes an R class for
# every library package holding that library's symbols with the app's ids, and tells Robolectric
# where the manifest and the resources are.
set -euo pipefail
export LC_ALL=C
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar/x" "$T/aar/x-test" "$T/generated-sources/r" "$T/r-txt"
mkdir -p "$T/aar/x" "$T/aar/x-test" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/r-txt"

# Unpack an AAR, and its jars into a class folder.
unpack() { # aar, class folder, folder to unpack into
  local dir="$3/$(basename "$1" .aar)"
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  return 0
}
for aar in "$T"/aar/main/*.aar; do unpack "$aar" "$T/classes" "$T/aar/x"; done
for aar in "$T"/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" "$T/aar/test-classes" "$T/aar/x-test"
done

# Resource folders: the app's first, then the support libraries', then the androidx ones that
# declare a symbol not declared already (the others repeat the support library's resources).
RES=(-S src/main/res)
: > "$T/r-txt/declared"
for dir in $(ls -d "$T"/aar/x/*/ | grep -v '/androidx\.'); do
  [ -d "$dir/res" ] && RES+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && cut -d' ' -f2,3 "$dir/R.txt" >> "$T/r-txt/declared"
done
for dir in "$T"/aar/x/androidx.*/; do
  if [ -d "$dir/res" ] && [ -n "$(cut -d' ' -f2,3 "$dir/R.txt" | grep -vxFf "$T/r-txt/declared")" ]; then
    RES+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" "${RES[@]}" -J "$T/generated-sources/r" --output-text-symbols "$T/r-txt" \
  -F "$T/resources.ap_"

# One R class per library package, from the symbols of its R.txt with the values of the app's.
for dir in "$T"/aar/x/*/; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  echo "$pkg $dir/R.txt"
done | sort | awk '{ files[$1] = files[$1] " " $2 } END { for (p in files) print p files[p] }' |
while read -r pkg files; do
  out="$T/generated-sources/r/${pkg//.//}"
  mkdir -p "$out"
  sort -u -k2,2 -k3,3 $files | awk -v pkg="$pkg" '
    NR == FNR { key = $2 " " $3; value[key] = $0; next }
    {
      key = $2 " " $3
      if (!(key in value)) { print "missing in the app R.txt: " key > "/dev/stderr"; exit 1 }
      split(value[key], f, " ")
      if (f[2] != type) { if (type != "") body = body "  }\n"; type = f[2]; body = body "  public static final class " type " {\n" }
      v = value[key]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      body = body "    public static " (f[1] == "int" ? "final int " : "final int[] ") f[3] " = " v ";\n"
    }
    END { printf "package %s;\n\npublic final class R {\n%s  }\n}\n", pkg, body }
  ' "$T/r-txt/R.txt" - > "$out/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.app.sudokuplay
EOF
