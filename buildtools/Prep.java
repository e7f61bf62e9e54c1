// Build step run by Maven (exec-maven-plugin) before compiling: puts the Android libraries where a plain Java build can use them.
// - unpacks each AAR that dependency:copy-dependencies left in <build>/libs: its classes.jar and libs/*.jar into <build>/classes,
//   its res/ and package name for aapt (superrecyclerview is first rewritten from the support library to androidx by jetifier);
// - unpacks the PullToRefresh apklib: its sources (but the two PullToRefreshWebView files, which need FloatMath) into
//   <build>/generated-sources/apklib, its res/ for aapt;
// - unpacks the test-only AARs (androidx.test:monitor for Robolectric) into <build>/test-classes;
// - runs Debian's aapt once to make every R class and the resources apk, and writes the test_config.properties Robolectric reads.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * All work happens in main; jetify and unzip keep no state between calls, though jetify leaves its
 * output on disk for later runs.
 */
public class Prep {
    /**
     * args[0] is the directory that holds src/main, and args[1] is the build output directory.
     * Both must be given, or the array access throws.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), build = Paths.get(args[1]);
        Path classes = build.resolve("classes"), unpacked = build.resolve("android-libs");
        Path apklibSrc = build.resolve("generated-sources/apklib"), rJava = build.resolve("generated-sources/aapt");
        Files.createDirectories(classes);
        Files.createDirectories(apklibSrc);
        Files.createDirectories(rJava);
        List<String> resDirs = new ArrayList<>();
        // A TreeSet keeps the extra R packages sorted and free of duplicates. The base project's
        // package is in it even when no library with resources declares it. The set later becomes
        // the colon-joined --extra-packages value, e.g. "com.a:com.b".
        Set<String> packages = new TreeSet<>(Collections.singleton("com.zalnolor.baseproject"));
        List<Path> libs = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(build.resolve("libs"))) {
            for (Path p : ds) libs.add(p);
        }
        // Sorting fixes the order of the -S directories passed to aapt. It also fixes which
        // library wins when two write the same class file into classes.
        Collections.sort(libs);
        for (Path lib : libs) {
            String name = lib.getFileName().toString();
            // Only a trailing .aar or .apklib is dropped, so "x-1.2.aar" unpacks into
            // android-libs/x-1.2. The name comes from the original file, before any jetified copy
            // replaces lib.
            Path dir = unpacked.resolve(name.replaceAll("\\.(aar|apklib)$", ""));
            // The jetified copy is saved as jetified-<name> in the build directory and reused for
            // as long as that file exists.
            if (name.startsWith("superrecyclerview")) lib = jetify(lib, build.resolve("jetified-" + name));
            unzip(lib, dir);
            if (name.endsWith(".aar")) {
                // Every AAR unpacks into the same classes directory, so a later library in sorted
                // order overwrites an earlier one's class of the same name.
                if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), classes);
                Path jars = dir.resolve("libs");
                if (Files.isDirectory(jars)) {
                    try (DirectoryStream<Path> ds = Files.newDirectoryStream(jars, "*.jar")) {
                        for (Path jar : ds) unzip(jar, classes);
                    }
                }
            } else {
                // Any entry that does not end in .aar must contain src/, because Files.walk throws
                // on a missing directory and stops the build.
                try (java.util.stream.Stream<Path> s = Files.walk(dir.resolve("src"))) {
                    for (Path src : (Iterable<Path>) s::iterator) {
                        String file = src.getFileName().toString();
                        if (!file.endsWith(".java") || file.startsWith("PullToRefreshWebView")) continue;
                        // The path under src/ is kept, so src/com/a/B.java is copied to
                        // generated-sources/apklib/com/a/B.java.
                        Path to = apklibSrc.resolve(dir.resolve("src").relativize(src).toString());
                        Files.createDirectories(to.getParent());
                        Files.copy(src, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            Path res = dir.resolve("res");
            // A library with no res/, or an empty one, adds neither a -S directory nor a package,
            // so aapt makes no R class for it.
            if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) {
                resDirs.add(res.toString());
                // The first package="..." attribute in the library manifest adds one more R
                // package. If nothing matches, the set is unchanged.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), "UTF-8"));
                if (m.find()) packages.add(m.group(1));
            }
        }
        // Each test-only AAR must contain a classes.jar. These AARs add no resources or packages
        // to aapt.
        Path testLibs = build.resolve("test-libs");
        if (Files.isDirectory(testLibs)) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(testLibs, "*.aar")) {
                for (Path aar : ds) {
                    Path dir = unpacked.resolve("test-" + aar.getFileName());
                    unzip(aar, dir);
                    unzip(dir.resolve("classes.jar"), build.resolve("test-classes"));
                }
            }
        }
        // This package is kept out of --extra-packages. It is also the package given to
        // Robolectric below as android_custom_package.
        packages.remove("com.qualetix.yianpei");
        // -f overwrites existing output and -m writes R files into package directories under -J.
        // --auto-add-overlay lets a later -S directory add resources that the earlier ones lack.
        // The app's own res comes first; with several -S directories aapt takes the first match,
        // so the app's values win over the libraries'.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", rJava.toString(), "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        Path apk = build.resolve("aapt/resources.ap_");
        Files.createDirectories(apk.getParent());
        // The framework resources are read from a fixed system path, so that file must be
        // installed on the build machine.
        cmd.addAll(Arrays.asList("-I", "/usr/share/android-framework-res/framework-res.apk",
                "--extra-packages", String.join(":", packages), "-F", apk.toString()));
        // aapt's output goes to the Maven console. A nonzero exit fails the build before the
        // properties file is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path config = build.resolve("generated-test-resources/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, Arrays.asList(
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_resource_apk=" + apk,
                "android_custom_package=com.qualetix.yianpei"));
    }

    /**
     * Converts one archive with jetifier's default config, but only when out does not exist yet.
     * Delete out to force a fresh conversion.
     */
    static Path jetify(Path in, Path out) {
        if (!Files.exists(out)) {
            Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                    false, false, false, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
            processor.transform2(Collections.singleton(new FileMapping(in.toFile(), out.toFile())), true, false);
        }
        return out;
    }

    /**
     * Extracts every entry of zip under to, creating parent directories and replacing existing
     * files, but never deletes anything. Entries whose normalized path falls outside to, such as
     * "../x", are skipped.
     */
    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path target = to.resolve(e.getName()).normalize();
                if (!target.startsWith(to)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    Files.createDirectories(target.getParent());
                    // Files.copy reads the stream only up to the end of the current entry, so the
                    // loop can go on to the next one.
                    Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
