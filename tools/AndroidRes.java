import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Android resource step of the Maven build (exec-maven-plugin, phase generate-sources), run after
 * maven-dependency-plugin copied every AAR of the resolved tree into target/aars/{compile,runtime,test}/.
 *   java tools/AndroidRes.java <basedir> <android-all jar> <build directory> [not-built list]
 * 0. src/main/java, less the files that tools/not-built.txt lists (the first commit's files not in
 *    the build yet), -> target/app-src, the build's source directory.
 * 1. classes.jar (+ libs/*.jar) of each AAR -> target/classes (test-scope AARs -> target/test-classes),
 *    which Maven already puts on every compile and test class path.
 * 2. res/ + AndroidManifest.xml of each main AAR -> target/aars/unpacked/NAME/, rewritten for Debian's
 *    aapt (v1, API 29 framework), since AAR resources are written for aapt2 and a newer compileSdk.
 * 3. aapt2 compile + link -> R.java for the app and for each AAR package whose R some AAR class uses
 *    (target/generated-sources/r), and the compiled resources target/resources.ap_.
 * 4. target/generated-test-resources/robolectric/com/android/tools/test_config.properties for Robolectric.
 */
public class AndroidRes {
  static final int FRAMEWORK_API = 29; // Debian's framework-res.apk (android-framework-res 10.0.0)
  static final String FRAMEWORK =
      System.getenv().getOrDefault("FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk");

  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]).toAbsolutePath().normalize();
    Path androidAll = Paths.get(args[1]);
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    Path t = args.length > 2 ? Paths.get(args[2]).toAbsolutePath().normalize() : base.resolve("target");
    selectSources(base, t.resolve("app-src"), args.length > 3 ? Paths.get(args[3]) : base.resolve("tools/not-built.txt"));
    Path aars = t.resolve("aars"), unpacked = aars.resolve("unpacked");
    if (!Files.exists(Paths.get(FRAMEWORK)) || !Files.isExecutable(Paths.get("/usr/bin/aapt")) || !Files.isExecutable(Paths.get("/usr/bin/aapt2")))
      throw new IllegalStateException("needs Debian's aapt and aapt2: apt-get install aapt android-framework-res");
    deleteTree(unpacked);

    List<Path> resDirs = new ArrayList<>(), assetDirs = new ArrayList<>();
    List<String> packages = new ArrayList<>();
    for (String scope : List.of("compile", "runtime", "test")) {
      if (!Files.isDirectory(aars.resolve(scope))) continue;
      boolean test = scope.equals("test");
      List<Path> files;
      try (Stream<Path> s = Files.list(aars.resolve(scope))) {
        files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
      }
      for (Path aar : files) {
        Path out = unpacked.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
        try (ZipFile z = new ZipFile(aar.toFile())) {
          for (ZipEntry e : Collections.list(z.entries())) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
              try (InputStream in = z.getInputStream(e)) { extractJar(in, t.resolve(test ? "test-classes" : "classes")); }
            } else if (!test && (n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml"))) {
              Files.createDirectories(out.resolve(n).getParent());
              try (InputStream in = z.getInputStream(e)) { Files.copy(in, out.resolve(n)); }
            }
          }
        }
        if (test) continue;
        packages.add(packageOf(out.resolve("AndroidManifest.xml")));
        if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res"));
        if (Files.isDirectory(out.resolve("assets"))) assetDirs.add(out.resolve("assets"));
      }
    }
    Path extras = frameworkExtras(t, androidAll, fixForAapt1(resDirs));

    // aapt2 (Debian's 2.19), which gives attrs type 0x04 as the app's numeric attr ids
    // (AttributeIds) expect and honours their pins in res/values/public.xml; aapt v1 makes attrs 0x01.
    Path flat = t.resolve("aapt2");
    deleteTree(flat);
    Files.createDirectories(flat);
    List<String> cmd = new ArrayList<>(List.of("aapt2", "link", "--auto-add-overlay",
        "--manifest", manifest.toString(), "-I", FRAMEWORK));
    if (extras != null) cmd.addAll(List.of("-I", extras.toString()));
    int i = 0;
    for (Path r : resDirs) {
      Path zip = flat.resolve("lib" + (i++) + ".zip");
      run(List.of("aapt2", "compile", "--dir", r.toString(), "-o", zip.toString()), false);
      cmd.addAll(List.of("-R", zip.toString()));
    }
    if (Files.isDirectory(base.resolve("src/main/res"))) {
      run(List.of("aapt2", "compile", "--dir", base.resolve("src/main/res").toString(), "-o", flat.resolve("app.zip").toString()), false);
      cmd.addAll(List.of("-R", flat.resolve("app.zip").toString()));
    }
    if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
    for (Path a : assetDirs) cmd.addAll(List.of("-A", a.toString()));   // the libraries' assets (phone number metadata)
    // OCR data of the TessBaseAPI stand-in: Debian's English data as assets/tessdata (SplashFragment copies it out)
    Path eng = Paths.get("/usr/share/tesseract-ocr/5/tessdata/eng.traineddata"), ocr = t.resolve("ocr-assets");
    if (!Files.exists(eng)) throw new IllegalStateException("needs Debian's OCR data: apt-get install libtesseract5 tesseract-ocr-eng");
    Files.createDirectories(ocr.resolve("tessdata"));
    Files.copy(eng, ocr.resolve("tessdata/eng.traineddata"), StandardCopyOption.REPLACE_EXISTING);
    cmd.addAll(List.of("-A", ocr.toString()));
    Path gen = t.resolve("generated-sources/r");
    deleteTree(gen);
    Files.createDirectories(gen);
    cmd.addAll(List.of("--java", gen.toString(),
        "--extra-packages", packages.stream().filter(R_USERS::contains).distinct().collect(Collectors.joining(":")),
        "-o", t.resolve("resources.ap_").toString()));
    run(cmd, extras != null);

    Path cfg = t.resolve("generated-test-resources/robolectric/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
        + "android_resource_apk=" + t.resolve("resources.ap_") + "\n"
        + "android_custom_package=" + packageOf(manifest) + "\n");
  }

  /** Copies each source file not in the list (tools/not-built.txt) to out, rewriting only what changed. */
  static void selectSources(Path base, Path out, Path list) throws IOException {
    Path src = base.resolve("src/main/java");
    Set<String> notBuilt = new HashSet<>();
    for (String line : Files.readAllLines(list)) {
      line = line.trim();
      if (!line.isEmpty() && !line.startsWith("#")) notBuilt.add(line);
    }
    Set<Path> wanted = new HashSet<>();
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = src.relativize(f).toString();
        if (notBuilt.contains(rel)) continue;
        Path dest = out.resolve(rel);
        wanted.add(dest);
        byte[] b = Files.readAllBytes(f);
        if (Files.exists(dest) && Arrays.equals(b, Files.readAllBytes(dest))) continue;
        Files.createDirectories(dest.getParent());
        Files.write(dest, b);
      }
    }
    if (Files.isDirectory(out)) {
      try (Stream<Path> s = Files.walk(out)) {
        for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!wanted.contains(f)) Files.delete(f);
      }
    }
    System.out.println("[android-res] sources: " + wanted.size() + " built, " + notBuilt.size() + " listed as not built");
  }

  /** Rewrites AAR resources (aapt2 era, compileSdk 33+) into what aapt v1 with an API 29 framework takes. */
  static Set<String> fixForAapt1(List<Path> resDirs) throws Exception {
    Map<String, String> macros = new HashMap<>();
    List<Path> xmls = new ArrayList<>();
    Pattern version = Pattern.compile("-v(\\d+)(-|$)");
    for (Path res : resDirs) {
      try (Stream<Path> s = Files.list(res)) {
        for (Path d : s.collect(Collectors.toList())) {
          Matcher v = version.matcher(d.getFileName().toString());
          if (v.find() && Integer.parseInt(v.group(1)) > FRAMEWORK_API) { deleteTree(d); continue; } // values-v31 etc.
          try (Stream<Path> f = Files.list(d)) { f.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add); }
        }
      }
    }
    for (Path x : xmls) if (isValues(x)) fixValues(x, macros);
    Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    Pattern androidAttr = Pattern.compile("name=\"android:(\\w+)\"|\\sandroid:(\\w+)\\s*=");
    Set<String> attrs = new HashSet<>();
    for (Path x : xmls) {
      String s = Files.readString(x, StandardCharsets.UTF_8), orig = s;
      s = macroRef.matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
      // aapt1 rejects "@id/x" when x is declared further down the file: declare it where it is used
      if (!isValues(x)) s = s.replace("\"@id/", "\"@+id/");
      if (!s.equals(orig)) Files.writeString(x, s, StandardCharsets.UTF_8);
      Matcher a = androidAttr.matcher(s);
      while (a.find()) attrs.add(a.group(1) != null ? a.group(1) : a.group(2));
    }
    return attrs;
  }

  /**
   * <id name="x"/> -> <item type="id" name="x"/>; <dimen>30%</dimen> -> <item type="dimen" format="fraction">;
   * <macro> collected (expanded by the caller) and removed; in <declare-styleable>, repeated <attr>s dropped
   * and format="..." removed from android: attrs (aapt1: "Attribute ... has already been defined").
   */
  static void fixValues(Path x, Map<String, String> macros) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    Document doc = f.newDocumentBuilder().parse(x.toFile());
    Element root = doc.getDocumentElement();
    boolean changed = false;
    for (Node n = root.getFirstChild(), next; n != null; n = next) {
      next = n.getNextSibling();
      if (!(n instanceof Element)) continue;
      Element e = (Element) n;
      String tag = e.getTagName(), text = e.getTextContent().trim();
      if (tag.equals("id") || (tag.equals("dimen") && text.endsWith("%"))) {
        Element item = doc.createElement("item");
        item.setAttribute("type", tag);
        if (tag.equals("dimen")) item.setAttribute("format", "fraction");
        item.setAttribute("name", e.getAttribute("name"));
        item.setTextContent(text);
        root.replaceChild(item, e);
        changed = true;
      } else if (tag.equals("macro")) {
        macros.put(e.getAttribute("name"), text);
        root.removeChild(e);
        changed = true;
      } else if (tag.equals("declare-styleable")) {
        Set<String> seen = new HashSet<>();
        for (Node c = e.getFirstChild(), cn; c != null; c = cn) {
          cn = c.getNextSibling();
          if (!(c instanceof Element) || !((Element) c).getTagName().equals("attr")) continue;
          Element attr = (Element) c;
          String name = attr.getAttribute("name");
          if (!seen.add(name)) { e.removeChild(c); changed = true; }
          else if (name.startsWith("android:") && attr.hasAttribute("format")) { attr.removeAttribute("format"); changed = true; }
        }
      }
    }
    if (changed) TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(x.toFile()));
  }

  /**
   * android: attrs that the AARs use but framework-res.apk (API 29) lacks, e.g. android:lStar (API 31,
   * androidx.core's ColorStateListItem): declared with their real ids, read from android.R.attr in the
   * android-all jar, in a small package "android" built with aapt -x, which the main aapt run takes as a
   * second -I. Returns null when nothing is missing.
   */
  static Path frameworkExtras(Path t, Path androidAll, Set<String> used) throws Exception {
    Process dump = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
    Set<String> known = new HashSet<>();
    Matcher m = Pattern.compile("android:attr/(\\w+):").matcher(new String(dump.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    while (m.find()) known.add(m.group(1));
    dump.waitFor();
    StringBuilder xml = new StringBuilder();
    try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[] {androidAll.toUri().toURL()}, null)) {
      Class<?> rAttr = Class.forName("android.R$attr", false, cl);
      for (String name : new TreeSet<>(used)) {
        if (known.contains(name)) continue;
        int id = rAttr.getField(name).getInt(null);
        xml.append(String.format("  <attr name=\"%s\"/>\n  <public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>\n", name, name, id));
        System.out.printf("[android-res] framework extra: android:attr/%s = 0x%08x%n", name, id);
      }
    }
    if (xml.length() == 0) return null;
    Path dir = t.resolve("framework-extras");
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("res/values/public.xml"), "<resources>\n" + xml + "</resources>\n");
    Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
    Path apk = t.resolve("framework-extras.apk");
    run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()), false);
    return apk;
  }

  /** Packages whose R class some AAR class uses ("androidx/core/R$styleable" -> androidx.core). */
  static final Set<String> R_USERS = new HashSet<>();
  static final Pattern R_REF = Pattern.compile("([A-Za-z0-9_/]+)/R\\$[a-z]+");

  static void extractJar(InputStream in, Path dest) throws IOException {
    ZipInputStream z = new ZipInputStream(in);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      String n = e.getName();
      Path p = dest.resolve(n).normalize();
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class") || !p.startsWith(dest)) continue;
      byte[] b = z.readAllBytes();
      if (n.endsWith(".class")) {
        Matcher m = R_REF.matcher(new String(b, StandardCharsets.ISO_8859_1));
        while (m.find()) R_USERS.add(m.group(1).replace('/', '.'));
      }
      Files.createDirectories(p.getParent());
      Files.write(p, b);
    }
  }

  static void run(List<String> cmd, boolean quietExtras) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String line; (line = r.readLine()) != null; ) {
        // two "android" packages (framework + extras): ResTable warns about entry counts; harmless
        if (quietExtras && line.contains("ResourceType W") && line.contains("entry")) continue;
        if (line.startsWith("nothing matches overlay file")) continue; // AAR variants (watch-v20) with no base
        if (line.contains("warn: generated id 'android:id/")) continue; // appcompat's layouts
        System.out.println(line);
      }
    }
    if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
  }

  static boolean isValues(Path x) { return x.getParent().getFileName().toString().startsWith("values"); }

  static String packageOf(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }
}
