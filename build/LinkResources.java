/*
 * Links the app's res and the res of each main-scope AAR through aapt v1, then checks the result
 * against the committed R classes. main runs fixed steps in order. It parses the committed R
 * sources, copies and rewrites the app's res, and extracts each library's res into a cached
 * directory. It pins committed ids through a generated public.xml, builds a small package of newer
 * framework resources, runs aapt, then exchanges type ids 1 and 4 back in the linked apk and the
 * generated R.java. That linked table feeds both the comparison with the committed R and the R
 * classes written for the other libraries from their R.txt. The static out directory is set first
 * in main and shared by buildExtras for its work files.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;
import java.util.zip.*;

/**
 * Links the app's and the AARs' resources with aapt v1 so that the committed R classes stay valid
 * (docs: shared notes "android-build.md", sections 4 and 5).
 * Usage: java build/LinkResources.java BASEDIR AAR_MAIN_LIST AAR_TEST_LIST ANDROID_ALL_JAR
 * (AAR_TEST_LIST is accepted like AarClasses takes it, but unused: the test-only AARs carry no resources.)
 */
public class LinkResources {
    /**
     * Passed to aapt with -I as the base framework package; main fails early when this file is
     * missing.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PKG = "com.jalberio.wear.phone";
    /**
     * Packages whose R classes are committed: step h writes no R class for them even when their
     * AAR carries an R.txt.
     */
    static final Set<String> COMMITTED_R_PKGS = Set.of(APP_PKG, "com.api.btsdk", "com.ixreno.agps");
    static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
    static final Pattern TYPE = Pattern.compile("\\btype=\"([^\"]+)\"");
    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([\\w.]+)");
    static final Pattern COMMENT = Pattern.compile("<!--.*?-->", Pattern.DOTALL);
    /**
     * Matches a whole macro definition, with its leading indent and trailing newline, so removing
     * it in rewrite leaves no blank line behind; group 1 is the name, group 2 the value.
     */
    static final Pattern MACRO = Pattern.compile("[ \\t]*<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*?\\n?");
    /**
     * Matches an attr tag whose name is in the android namespace; rewrite strips any format
     * attribute from it.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>");
    /**
     * Matches a dimen whose value ends in a percent sign, for example <dimen name="w">50%</dimen>,
     * which rewrite turns into a fraction-format item.
     */
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\b([^>]*)>([^<]*%)</dimen>");

    /**
     * Assigned in main before buildExtras runs, which resolves its work files against it.
     */
    static Path out; // target/aapt

    public static void main(String[] args) throws Exception {
        long start = System.nanoTime();
        Path base = Path.of(args[0]).toAbsolutePath(), target = base.resolve("target");
        Path androidAll = Path.of(args[3]);
        out = target.resolve("aapt");
        Files.createDirectories(out);

        // Prefers /usr/bin/aapt and otherwise searches PATH; a null result is caught by the next
        // check.
        String aapt = Files.isExecutable(Path.of("/usr/bin/aapt")) ? "/usr/bin/aapt" : onPath("aapt");
        if (aapt == null || !Files.exists(Path.of(FRAMEWORK)))
            fail("aapt or " + FRAMEWORK + " not found: install the Debian packages aapt and android-framework-res"
                    + " (apt-get install -y aapt android-framework-res)");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        if (!Files.exists(manifest)) fail("no " + manifest + ": the app's manifest is needed to link its resources");
        // Only checks that a package attribute is present, not that its value equals APP_PKG.
        if (!Pattern.compile("<manifest[^>]*\\spackage=\"").matcher(Files.readString(manifest)).find())
            fail(manifest + ": <manifest> needs package=\"" + APP_PKG + "\" (aapt v1 reads the package from it)");

        // Committed R classes: "type.name" -> value, styleable arrays apart.
        Map<String, Integer> committed = new LinkedHashMap<>();
        Map<String, int[]> committedArrays = new LinkedHashMap<>();
        Path java = base.resolve("src/main/java");
        // Both sources go into the same maps, keyed "type.name", so for the same key the later
        // file overwrites the earlier.
        parseR(Files.readString(java.resolve("com/jalberio/wear/phone/R.java")), committed, committedArrays);
        parseR(Files.readString(java.resolve("com/api/btsdk/R.java")), committed, committedArrays);

        // b. A copy of the app's res, which gets the pins below.
        Path appRes = out.resolve("app-res"), srcRes = base.resolve("src/main/res");
        // The build writes its own values/public.xml with the pins into the copy, so a source file
        // of that name is refused rather than overwritten.
        if (Files.exists(srcRes.resolve("values/public.xml")))
            fail(srcRes.resolve("values/public.xml") + " exists; the build writes that file itself");
        // The copy is rebuilt from scratch on every run, so res files deleted from the sources do
        // not survive in it.
        deleteTree(appRes);
        Files.createDirectories(appRes.resolve("values"));
        copyAppRes(srcRes, appRes);
        // c. Library res (cached per AAR), manifest packages and R.txt files.
        List<Path> resDirs = new ArrayList<>();
        resDirs.add(appRes);
        // Only packages outside COMMITTED_R_PKGS get an entry; two AARs with the same package
        // append to one line list, and step h removes the duplicates.
        Map<String, List<String>> rTxts = new LinkedHashMap<>(); // package -> R.txt lines
        int n = 0;
        for (String aar : readList(Path.of(args[1]))) {
            try (ZipFile zip = new ZipFile(aar)) {
                String pkg = null, rTxt = entryText(zip, "R.txt"), man = entryText(zip, "AndroidManifest.xml");
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(man == null ? "" : man);
                if (m.find()) pkg = m.group(1);
                if (pkg != null && rTxt != null && !rTxt.isBlank() && !COMMITTED_R_PKGS.contains(pkg))
                    rTxts.computeIfAbsent(pkg, k -> new ArrayList<>()).addAll(rTxt.lines().toList());
                // An AAR without any res file still contributes its R.txt above, but no res
                // directory.
                if (zip.stream().noneMatch(z -> !z.isDirectory() && z.getName().startsWith("res/"))) continue;
                // n grows only for AARs with res, so a directory's index depends on list order;
                // the stamp holds the AAR path, so a reordered list re-extracts instead of reusing
                // the wrong cache.
                Path dir = out.resolve("lib-res/" + n++);
                // "1": bump when the rewrites change
                String stamp = "1 " + aar + " " + new File(aar).length() + " " + new File(aar).lastModified();
                Path stampFile = Path.of(dir + ".stamp");
                // Re-extracts when the directory or stamp is missing or the stamp text differs;
                // otherwise the earlier extraction is reused unchanged.
                if (!Files.isDirectory(dir) || !Files.exists(stampFile) || !Files.readString(stampFile).equals(stamp)) {
                    deleteTree(dir);
                    extractLibRes(zip, dir);
                    Files.writeString(stampFile, stamp);
                }
                resDirs.add(dir);
            }
        }

        // The pins: every committed id whose name the app's or a library's res defines.
        Map<String, String> defined = definedNames(appRes); // "type.rName" -> resource name
        for (Path d : resDirs) definedNames(d).forEach(defined::putIfAbsent);
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        int pinned = 0;
        for (var e : committed.entrySet()) {
            // The type is the part before the first dot, for example "attr" from
            // "attr.colorAccent"; resName is the name as written in res, which may contain dots.
            String key = e.getKey(), type = key.substring(0, key.indexOf('.')), resName = defined.get(key);
            // Styleable entries are indices and arrays, not resources, and committed ids that no
            // res defines cannot be pinned.
            if (type.equals("styleable") || resName == null) continue;
            // The committed value is written in aapt's numbering: a committed attr 0x7f040002
            // becomes 0x7f010002 here and is exchanged back after the link.
            pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, resName, swap(e.getValue())));
            // Every pinned id also gets a values declaration in pinned_ids.xml inside the app's
            // copy.
            if (type.equals("id")) ids.append("<item type=\"id\" name=\"").append(resName).append("\"/>\n");
            pinned++;
        }
        Files.writeString(appRes.resolve("values/public.xml"), pub.append("</resources>\n"));
        Files.writeString(appRes.resolve("values/pinned_ids.xml"), ids.append("</resources>\n"));


        // d. Framework resources newer than API 29, at their real ids.
        Path extras = out.resolve("android-extras.apk");
        // Rebuilds the extras package when it is missing or not newer than the android-all jar it
        // is derived from.
        if (!Files.exists(extras) || Files.getLastModifiedTime(extras).compareTo(Files.getLastModifiedTime(androidAll)) <= 0)
            buildExtras(aapt, androidAll, extras);

        // e. The link.
        Path gen = out.resolve("gen"), linked = out.resolve("resources-aapt.ap_"), log = out.resolve("aapt.log");
        // Cleared so R.java files from an earlier link do not stay in gen.
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString()));
        // The app's copy is the first res directory, followed by the library directories in list
        // order.
        for (Path d : resDirs) cmd.addAll(List.of("-S", d.toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        // Both the framework package and the extras package are included as base packages, so
        // references to framework resources newer than the installed framework also resolve.
        cmd.addAll(List.of("-I", FRAMEWORK, "-I", extras.toString(), "--min-sdk-version", "24", "--target-sdk-version", "34",
                "-J", gen.toString(), "-F", linked.toString()));
        run(cmd, log);

        // f. Exchange attr and anim back in everything aapt wrote.
        Path apk = target.resolve("resources.ap_");
        // Reads the file aapt wrote and writes the type-exchanged result to target/resources.ap_,
        // which is the apk named in the test config below.
        swapApk(linked, apk);
        Path genR = gen.resolve(APP_PKG.replace('.', '/') + "/R.java");
        // Applies the same exchange to the generated R source: 0x7f010003 becomes 0x7f040003 and
        // 0x7f040003 becomes 0x7f010003; other types and framework ids stay unchanged.
        String rJava = Pattern.compile("0x7f0([14])([0-9a-fA-F]{4})").matcher(Files.readString(genR))
                .replaceAll(m -> "0x7f0" + (m.group(1).equals("1") ? "4" : "1") + m.group(2));
        Files.writeString(genR, rJava);
        Map<String, Integer> table = new HashMap<>();
        Map<String, int[]> tableArrays = new HashMap<>();
        parseR(rJava, table, tableArrays);

        // g. The committed R must agree with the linked table.
        List<String> diffs = new ArrayList<>();
        // Only keys present in both maps are compared; committed keys that the link did not
        // produce are not reported. Styleable indices print in decimal, ids in hex, and ids
        // without any defining res are marked.
        committed.forEach((k, v) -> {
            Integer t = table.get(k);
            if (t != null && !t.equals(v))
                diffs.add(k + (k.startsWith("styleable.") ? " committed " + v + ", aapt " + t
                        : String.format(" committed 0x%08x, aapt 0x%08x", v, t))
                        + (defined.containsKey(k) || k.startsWith("styleable.") ? "" : " (not defined in any res)"));
        });
        committedArrays.forEach((k, v) -> {
            int[] t = tableArrays.get(k);
            if (t != null && !Arrays.equals(t, v)) diffs.add(k + " committed [" + hex(v, ", ") + "], aapt [" + hex(t, ", ") + "]");
        });
        if (!diffs.isEmpty()) {
            diffs.forEach(d -> System.err.println("  " + d));
            fail(diffs.size() + " committed R value(s) differ from the linked resources (above)");
        }

        // h. R classes of the libraries, from their R.txt and the linked table.
        Path rOut = target.resolve("generated-sources/aapt-r");
        deleteTree(rOut);
        int fields = 0;
        // R.txt lines have four space-separated fields, for example "int string app_name
        // 0x7f0e0001" or "int[] styleable View { 0x0101, 0x0102 }".
        for (var e : rTxts.entrySet()) {
            Map<String, StringBuilder> classes = new TreeMap<>();
            Set<String> seen = new HashSet<>();
            for (String line : e.getValue()) {
                String[] f = line.split(" ", 4);
                // Skips short lines and any "type.name" already seen for this package.
                if (f.length < 4 || !seen.add(f[1] + "." + f[2])) continue;
                String key = f[1] + "." + f[2], decl;
                if (f[0].equals("int[]")) {
                    int[] v = tableArrays.get(key);
                    // Values come from the linked table, not from R.txt, so symbols the link did
                    // not produce are left out.
                    if (v == null) continue;
                    decl = "public static final int[] " + f[2] + "={" + hex(v, ",") + "};\n";
                } else {
                    Integer v = table.get(key);
                    if (v == null) continue;
                    // Styleable ints are indices and are written in decimal; all others are
                    // written as hex ids.
                    decl = "public static int " + f[2] + "=" + (f[1].equals("styleable") ? v.toString() : String.format("0x%08x", v)) + ";\n";
                }
                classes.computeIfAbsent(f[1], k -> new StringBuilder()).append(decl);
                fields++;
            }
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            // The TreeMap writes the nested type classes in alphabetical order.
            classes.forEach((type, body) -> src.append("public static final class ").append(type).append(" {\n").append(body).append("}\n"));
            Path file = rOut.resolve(e.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, src.append("}\n"));
        }

        // i. Robolectric's test config.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
                + "\nandroid_custom_package=" + APP_PKG + "\n");

        // resDirs.size() - 1 excludes the app's own copy from the library count.
        System.out.printf("LinkResources: %d pins, %d library res dirs, %d symbols linked, R for %d libraries (%d fields), committed R checked, %.1f s%n",
                pinned, resDirs.size() - 1, table.size(), rTxts.size(), fields, (System.nanoTime() - start) / 1e9);
    }

    // ---- R.java sources --------------------------------------------------------------------------------

    /** Reads the ints ("type.name") and int arrays of an R.java source, decimal or hex. */
    static void parseR(String src, Map<String, Integer> ints, Map<String, int[]> arrays) {
        // Comments are removed first so that commented-out fields are not parsed.
        src = Pattern.compile("/\\*.*?\\*/|//[^\n]*", Pattern.DOTALL).matcher(src).replaceAll("");
        // Three alternatives in one pass: a class header sets the current type, an array
        // initialiser with or without "new int[]" fills arrays, and an int field fills ints; each
        // key is "type.name" for the nearest preceding class header.
        Matcher m = Pattern.compile("\\bclass\\s+(\\w+)\\s*\\{|(\\w+)\\s*=\\s*(?:new\\s+int\\s*\\[\\s*\\]\\s*)?\\{([^}]*)\\}"
                + "|\\bint\\s+(\\w+)\\s*=\\s*([-\\w]+)\\s*;").matcher(src);
        String type = "";
        while (m.find()) {
            if (m.group(1) != null) type = m.group(1);
            else if (m.group(2) != null)
                arrays.put(type + "." + m.group(2), Arrays.stream(m.group(3).split(",")).map(String::trim)
                        .filter(s -> !s.isEmpty()).mapToInt(LinkResources::parseInt).toArray());
            else ints.put(type + "." + m.group(4), parseInt(m.group(5)));
        }
    }

    static int parseInt(String s) {
        // Hex goes through parseUnsignedInt, so values with the top bit set wrap to negative ints
        // instead of failing; decimal values may carry a minus sign.
        return s.startsWith("0x") ? Integer.parseUnsignedInt(s.substring(2), 16) : Integer.parseInt(s);
    }

    static String hex(int[] v, String separator) {
        StringJoiner j = new StringJoiner(separator);
        // Each element becomes eight hex digits, for example 16842752 becomes 0x01010000.
        for (int i : v) j.add(String.format("0x%08x", i));
        return j.toString();
    }

    /** Exchanges type 0x01 (attr for aapt) and 0x04 (attr in the committed R) of an app id. */
    static int swap(int id) {
        // Only ids in the app package 0x7f are exchanged; framework ids such as 0x01010000 return
        // unchanged.
        if (id >>> 24 != 0x7f) return id;
        int t = (id >> 16) & 0xff;
        // Replaces the type byte: 0x7f040012 becomes 0x7f010012, 0x7f010012 becomes 0x7f040012,
        // and 0x7f020005 stays as it is.
        return t == 1 ? (id & 0xff00ffff) | 0x40000 : t == 4 ? (id & 0xff00ffff) | 0x10000 : id;
    }

    // ---- res directories -------------------------------------------------------------------------------

    /** Copies the app's res; a navigation graph X goes to xml/nav_X with a navigation alias in values. */
    static void copyAppRes(Path src, Path dst) throws IOException {
        if (!Files.isDirectory(src)) return;
        StringBuilder nav = new StringBuilder();
        Set<String> navNames = new TreeSet<>();
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Only files exactly one directory below res, such as res/layout/main.xml, are
                // copied.
                if (f.getNameCount() - src.getNameCount() != 2) continue;
                String dir = f.getParent().getFileName().toString(), name = f.getFileName().toString();
                if (dir.equals("navigation") || dir.startsWith("navigation-")) {
                    String graph = name.substring(0, name.indexOf('.'));
                    dir = "xml" + dir.substring("navigation".length());
                    name = "nav_" + name;
                    // A graph present in several qualifier directories gets only one alias item.
                    if (navNames.add(graph))
                        nav.append("<item type=\"navigation\" name=\"").append(graph).append("\">@xml/nav_").append(graph).append("</item>\n");
                }
                Path to = dst.resolve(dir).resolve(name);
                Files.createDirectories(to.getParent());
                // No macros are passed, so only the fixed rewrites apply to the app's files.
                Files.write(to, rewrite(dir, name, Files.readAllBytes(f), Map.of()));
            }
        }
        if (!navNames.isEmpty())
            Files.writeString(dst.resolve("values/navigation_aliases.xml"),
                    "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + nav + "</resources>\n");
    }

    /** The resources a res directory defines: "type.rName" -> resource name. */
    static Map<String, String> definedNames(Path res) throws IOException {
        Map<String, String> names = new HashMap<>();
        Pattern tag = Pattern.compile("<(string-array|integer-array|string|color|dimen|bool|integer|fraction|drawable|style|array"
                + "|plurals|attr|enum|flag|id|item)\\b([^>]*)>");
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String dir = f.getParent().getFileName().toString(), name = f.getFileName().toString();
                boolean values = dir.equals("values") || dir.startsWith("values-");
                // A file outside values defines a resource of its directory's type without
                // qualifiers: layout-land/main.xml defines "layout.main".
                if (!values) define(names, dir.split("-")[0], name.substring(0, name.indexOf('.') < 0 ? name.length() : name.indexOf('.')));
                // raw files are not scanned for ids or tags, even when they end in .xml.
                if (!name.endsWith(".xml") || dir.startsWith("raw")) continue;
                String text = COMMENT.matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8)).replaceAll("");
                // Any @+id/ in any scanned XML file, values included, defines an id.
                for (Matcher m = PLUS_ID.matcher(text); m.find(); ) define(names, "id", m.group(1));
                if (!values) continue;
                for (Matcher m = tag.matcher(text); m.find(); ) {
                    Matcher nm = NAME.matcher(m.group(2)), tm = TYPE.matcher(m.group(2));
                    // Tags without a name and names in the android namespace define nothing.
                    if (!nm.find() || nm.group(1).startsWith("android:")) continue;
                    String type = switch (m.group(1)) {
                        case "string-array", "integer-array" -> "array";
                        // Enum and flag values are counted as ids; an item counts only when it has
                        // a type attribute.
                        case "enum", "flag" -> "id";
                        case "item" -> tm.find() ? tm.group(1) : null;
                        default -> m.group(1);
                    };
                    if (type != null) define(names, type, nm.group(1));
                }
            }
        }
        return names;
    }

    static void define(Map<String, String> names, String type, String name) {
        // The key replaces dots with underscores as R field names do: style "Theme.App" gives key
        // "style.Theme_App" with the value "Theme.App".
        names.put(type + "." + name.replace('.', '_'), name);
    }

    /** Extracts an AAR's res/ to dir with the rewrites aapt v1 needs. */
    static void extractLibRes(ZipFile zip, Path dir) throws IOException {
        // Like copyAppRes, only files directly inside a res/ subdirectory are taken.
        List<? extends ZipEntry> entries = zip.stream()
                .filter(z -> !z.isDirectory() && z.getName().startsWith("res/") && z.getName().split("/").length == 3).toList();
        Map<String, String> macros = new HashMap<>();
        // Macros are collected from all values directories before any file is written, so any file
        // of the AAR can use a macro defined in a values file of the same AAR.
        for (ZipEntry z : entries)
            if (z.getName().startsWith("res/values"))
                for (Matcher m = MACRO.matcher(new String(zip.getInputStream(z).readAllBytes(), StandardCharsets.UTF_8)); m.find(); )
                    macros.put(m.group(1), m.group(2));
        for (ZipEntry z : entries) {
            String[] p = z.getName().split("/");
            Path to = dir.resolve(p[1]).resolve(p[2]);
            Files.createDirectories(to.getParent());
            Files.write(to, rewrite(p[1], p[2], zip.getInputStream(z).readAllBytes(), macros));
        }
    }

    /** aapt v1 rewrites (notes section 4) of one res file. */
    static byte[] rewrite(String dir, String name, byte[] data, Map<String, String> macros) {
        // Non-XML files and everything under raw are passed through unchanged.
        if (!name.endsWith(".xml") || dir.startsWith("raw")) return data;
        String s = new String(data, StandardCharsets.UTF_8), original = s;
        if (dir.equals("values") || dir.startsWith("values-")) {
            s = MACRO.matcher(s).replaceAll("");
            // Turns <id name="x"/> into <item type="id" name="x"/>.
            s = s.replace("<id ", "<item type=\"id\" ").replace("</id>", "</item>");
            s = ANDROID_ATTR.matcher(s).replaceAll(m -> Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
            s = FRACTION_DIMEN.matcher(s).replaceAll("<item$1 type=\"dimen\" format=\"fraction\">$2</item>");
        } else {
            // In layouts and other non-values XML, a plain reference to an id also defines it.
            s = s.replace("@id/", "@+id/");
        }
        // Repeats up to ten passes so macros whose values contain other macros resolve; an unknown
        // macro stays as written and ends the loop only at the limit.
        for (int i = 0; i < 10 && s.contains("@macro/"); i++)
            s = Pattern.compile("@macro/(\\w+)").matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        // Returns the original bytes when nothing changed, so untouched files are written byte for
        // byte.
        return s.equals(original) ? data : s.getBytes(StandardCharsets.UTF_8);
    }

    // ---- android-extras.apk ----------------------------------------------------------------------------

    static void buildExtras(String aapt, Path androidAll, Path apk) throws Exception {
        Path dir = out.resolve("extras"), dump = out.resolve("framework-res.dump");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        run(List.of(aapt, "dump", "resources", FRAMEWORK), dump);
        Set<String> known = new HashSet<>();
        Map<String, Integer> typeIds = new HashMap<>();
        // From each spec line of the dump it records "type/name" as known and the framework's type
        // byte for that type name.
        Matcher m = Pattern.compile("spec resource 0x01(\\w\\w)\\w{4} android:([^/]+)/(\\S+):").matcher(Files.readString(dump));
        while (m.find()) {
            known.add(m.group(2) + "/" + m.group(3));
            typeIds.put(m.group(2), Integer.parseInt(m.group(1), 16));
        }
        Files.delete(dump);
        StringBuilder values = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        Map<String, String> placeholder = Map.of("attr", "<attr name=\"%s\"/>", "color", "<color name=\"%s\">#00000000</color>",
                "dimen", "<dimen name=\"%s\">0dp</dimen>", "string", "<string name=\"%s\"></string>", "bool", "<bool name=\"%s\">false</bool>",
                "integer", "<integer name=\"%s\">0</integer>", "id", "<item type=\"id\" name=\"%s\"/>");
        int count = 0;
        // The android-all jar is loaded apart from the application class path, under the platform
        // loader, just to read the android.R constants.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, ClassLoader.getPlatformClassLoader())) {
            for (String type : List.of("attr", "color", "dimen", "string", "bool", "integer", "id")) {
                for (Field f : Class.forName("android.R$" + type, false, loader).getFields()) {
                    // Only static int fields the installed framework does not already define
                    // become extras.
                    if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class || known.contains(type + "/" + f.getName())) continue;
                    int id = f.getInt(null);
                    // A field is kept only when its type byte matches the framework's byte for
                    // that type; types absent from the dump get -1 and contribute nothing.
                    if (((id >> 16) & 0xff) != typeIds.getOrDefault(type, -1)) continue;
                    // Each extra gets a placeholder definition of its type, and public.xml fixes
                    // it at the id android-all gives it.
                    values.append(String.format(placeholder.get(type), f.getName())).append('\n');
                    pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, f.getName(), id));
                    count++;
                }
            }
        }
        Files.writeString(dir.resolve("res/values/values.xml"), values.append("</resources>\n"));
        Files.writeString(dir.resolve("res/values/public.xml"), pub.append("</resources>\n"));
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
        // Packaged as the android package with -x, so these resources keep their framework ids
        // when included in the link.
        run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), out.resolve("aapt-extras.log"));
        System.out.println("LinkResources: built " + apk + " (" + count + " framework resources newer than API 29)");
    }

    // ---- binary swap of the linked apk -----------------------------------------------------------------

    static void swapApk(Path in, Path outApk) throws IOException {
        try (ZipFile zip = new ZipFile(in.toFile());
             ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(Files.newOutputStream(outApk)))) {
            for (ZipEntry z : Collections.list(zip.entries())) {
                byte[] data = zip.getInputStream(z).readAllBytes();
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                // resources.arsc is the resource table; other entries are exchanged only when they
                // start with a binary XML header of type 0x0003 and header size 8.
                if (z.getName().equals("resources.arsc")) swapTable(b);
                else if (data.length >= 8 && b.getShort(0) == 0x0003 && b.getShort(2) == 8) swapXml(b);
                ZipEntry e = new ZipEntry(z.getName());
                // Stored entries need size, compressed size and CRC before they are written, so
                // they are computed from the new bytes; other entries are written with the
                // stream's default method.
                if (z.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    e.setMethod(ZipEntry.STORED);
                    e.setSize(data.length);
                    e.setCompressedSize(data.length);
                    e.setCrc(crc.getValue());
                }
                zos.putNextEntry(e);
                zos.write(data);
                zos.closeEntry();
            }
        }
    }

    static void swapInt(ByteBuffer b, int pos) {
        b.putInt(pos, swap(b.getInt(pos)));
    }

    /** A Res_value at pos: its data is an id for references and attribute references. */
    static void swapValue(ByteBuffer b, int pos) {
        // Res_value has its data type byte at offset 3 and its data at offset 4; types 0x01, 0x02,
        // 0x07 and 0x08 carry ids, all others are left alone.
        int type = b.get(pos + 3);
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) swapInt(b, pos + 4);
    }

    static void swapTable(ByteBuffer b) {
        // Walks the table's top-level chunks, starting right after the table header and stepping
        // by each chunk's size.
        for (int pos = b.getShort(2); pos < b.limit(); pos += b.getInt(pos + 4)) {
            // Only the package chunk with id 0x7f is changed.
            if (b.getShort(pos) != 0x0200 || b.getInt(pos + 8) != 0x7f) continue;
            // Offset 268 of the package header holds the offset of its type-name string pool; the
            // pool's string count and offset array follow from the pool header.
            int pool = pos + b.getInt(pos + 268), count = b.getInt(pool + 8), offsets = pool + b.getShort(pool + 2);
            if (count < 4) throw new IllegalStateException("fewer than 4 types in the linked table");
            int first = b.getInt(offsets);
            // Exchanges the names of types 1 and 4, which are strings 0 and 3 of the pool.
            b.putInt(offsets, b.getInt(offsets + 12));
            b.putInt(offsets + 12, first);
            // Clears the pool's sorted flag, since the exchange breaks the order.
            b.putInt(pool + 16, b.getInt(pool + 16) & ~1);
            int end = pos + b.getInt(pos + 4);
            // Walks the chunks inside the package; 0x0202 is a type spec and 0x0201 a type chunk,
            // and both carry the type id at byte 8.
            for (int c = pos + b.getShort(pos + 2); c < end; c += b.getInt(c + 4)) {
                int type = b.getShort(c);
                if (type != 0x0201 && type != 0x0202) continue;
                int id = b.get(c + 8);
                // 5 - id maps 1 to 4 and 4 to 1.
                if (id == 1 || id == 4) b.put(c + 8, (byte) (5 - id));
                if (type != 0x0201) continue;
                // Only the plain 32-bit offset layout is handled; any flag byte other than zero
                // stops the build.
                if (b.get(c + 9) != 0) throw new IllegalStateException("sparse or 16-bit type chunk");
                int entries = c + b.getInt(c + 16), n = b.getInt(c + 12);
                for (int i = 0; i < n; i++) {
                    int off = b.getInt(c + b.getShort(c + 2) + 4 * i);
                    // -1 marks an entry this configuration does not have.
                    if (off == -1) continue;
                    int e = entries + off, size = b.getShort(e);
                    // Flag bit 0 marks a complex entry; a simple entry's Res_value follows right
                    // after its header.
                    if ((b.getShort(e + 2) & 1) == 0) { swapValue(b, e + size); continue; }
                    // A complex entry's parent id sits at offset 8 and its map count at 12; each
                    // 12-byte map holds an attribute id and then a Res_value.
                    swapInt(b, e + 8);
                    for (int k = 0, maps = b.getInt(e + 12); k < maps; k++) {
                        swapInt(b, e + size + 12 * k);
                        swapValue(b, e + size + 12 * k + 4);
                    }
                }
            }
        }
    }

    static void swapXml(ByteBuffer b) {
        // Walks the binary XML chunks after the 8-byte file header; chunk types not listed are
        // skipped.
        for (int c = 8; c < b.limit(); c += b.getInt(c + 4)) {
            int type = b.getShort(c), h = c + b.getShort(c + 2);
            // 0x0180 is the resource map, a list of attribute ids from the chunk header to its
            // end.
            if (type == 0x0180) for (int p = h; p < c + b.getInt(c + 4); p += 4) swapInt(b, p);
            else if (type == 0x0104) swapValue(b, h + 4);
            else if (type == 0x0102) {
                int start = b.getShort(h + 8), size = b.getShort(h + 10), count = b.getShort(h + 12);
                for (int i = 0; i < count; i++) swapValue(b, h + start + i * size + 12);
            }
        }
    }

    // ---- small helpers ---------------------------------------------------------------------------------

    static void run(List<String> cmd, Path log) throws Exception {
        // aapt's output and errors go into the log file together, replacing any earlier log.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        if (p.waitFor() != 0) {
            // Read as ISO-8859-1 so that any byte decodes; the filtered warning lines are dropped
            // from the excerpt only.
            List<String> lines = Files.readAllLines(log, StandardCharsets.ISO_8859_1).stream()
                    .filter(l -> !l.startsWith("ResourceType W") && !l.startsWith("warning: Package not found")).toList(); // harmless
            // Prints at most the last 40 remaining lines.
            lines.subList(Math.max(0, lines.size() - 40), lines.size()).forEach(System.err::println);
            fail(cmd.get(0) + " " + cmd.get(1) + " failed (exit " + p.exitValue() + "); full output in " + log);
        }
    }

    static String entryText(ZipFile zip, String name) throws IOException {
        ZipEntry z = zip.getEntry(name);
        return z == null ? null : new String(zip.getInputStream(z).readAllBytes(), StandardCharsets.UTF_8);
    }

    static List<String> readList(Path file) throws IOException {
        return Arrays.stream(Files.readString(file).trim().split(File.pathSeparator)).filter(s -> !s.isBlank()).toList();
    }

    static String onPath(String exe) {
        for (String d : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator))
            if (Files.isExecutable(Path.of(d, exe))) return Path.of(d, exe).toString();
        return null;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order visits children before their parents, so each directory is already
            // empty when it is deleted.
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }

    static void fail(String msg) {
        System.err.println("LinkResources: " + msg);
        // Exits the JVM, so no caller continues past a failure.
        System.exit(1);
    }
}
