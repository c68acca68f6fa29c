import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Puts the classes of the AARs that Maven resolved onto javac's and surefire's class paths:
 * each AAR's classes.jar and libs/*.jar are unpacked into target/classes (main scope) or
 * target/test-classes (test scope only). Every path written is listed in target/aar-classes.lst
 * and deleted at the start of the next run, so classes of a changed AAR version do not linger.
 *
 * java build/AarClasses.java BASEDIR AAR_MAIN_LIST AAR_TEST_LIST
 */
public class AarClasses {
    public static void main(String[] args) throws IOException {
        Path base = Path.of(args[0]);
        Path target = base.resolve("target");
        Set<String> main = read(Path.of(args[1]));
        Set<String> test = read(Path.of(args[2]));
        test.removeAll(main);
        Path list = target.resolve("aar-classes.lst");
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) Files.deleteIfExists(Path.of(line));
        }
        List<String> written = new ArrayList<>();
        for (String aar : main) unpack(Path.of(aar), target.resolve("classes"), written);
        for (String aar : test) unpack(Path.of(aar), target.resolve("test-classes"), written);
        Files.write(list, written);
        System.out.println("AarClasses: " + written.size() + " files from " + (main.size() + test.size()) + " AARs");
    }

    static Set<String> read(Path file) throws IOException {
        Set<String> paths = new LinkedHashSet<>();
        for (String p : Files.readString(file).trim().split(java.io.File.pathSeparator)) {
            if (!p.isBlank()) paths.add(p.trim());
        }
        return paths;
    }

    static void unpack(Path aar, Path out, List<String> written) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String name = e.getName();
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    unpackJar(zip, out, written);
                }
            }
        }
    }

    static void unpackJar(InputStream in, Path out, List<String> written) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String name = e.getName();
            if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")
                    || name.startsWith("META-INF/versions/")) continue;
            Path dest = out.resolve(name);
            Files.createDirectories(dest.getParent());
            Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
            written.add(dest.toString());
        }
    }
}
