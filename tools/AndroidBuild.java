import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper for an Android app built with Maven (no Gradle, no Android SDK).
 * Run with the JDK's single-file launcher:  java tools/AndroidBuild.java CMD key=value ...
 *
 *  unpack  aarDir=target/aar out=target/aars classes=target/classes
 *      every *.aar: res/, AndroidManifest.xml, R.txt, assets/ -> out/NAME/ ;
 *      classes.jar (+ libs/*.jar) merged into classes (a class-path directory).
 *  aapt    manifest=.. res=dir[,dir] [assets=dir] aars=target/aars work=target/android
 *          gen=target/generated-sources/r props=DIR [framework=..] [aapt=aapt] [classes=DIR]
 *          [publicFrom=R.java,..]  pin the ids of hand-written R classes (public.xml)
 *          [extraPackages=a.b,c.d] more packages to get an R (besides every library's)
 *      filters library res for Debian's aapt v1 + Android-10 framework-res, runs aapt
 *      (resource apk + R.java for the app package and every library package),
 *      and writes DIR/com/android/tools/test_config.properties for Robolectric.
 *  sources src=src/main/java out=target/app-src leftOut=tools/left-out.txt [stubs=stubs]
 *      copies src to out, less the files the left-out list names (one glob a line, relative to
 *      src, then its reason; '#' starts a comment line), and the stand-ins of stubs/ less
 *      stubs/server (the stand-in server, a test source root); out is the compiled source root.
 *  public  out=public.xml R.java [R.java..]   hand-written R classes -> res/values/public.xml
 *  check-r rtxt=target/android/R.txt R.java [R.java..]   hand-written R vs aapt's values
 */
public class AndroidBuild {
  static Map<String, String> opts = new LinkedHashMap<>();
  static List<String> rest = new ArrayList<>();

  public static void main(String[] args) throws Exception {
    for (int i = 1; i < args.length; i++) {
      int eq = args[i].indexOf('=');
      if (eq > 0 && !args[i].startsWith("-")) opts.put(args[i].substring(0, eq), args[i].substring(eq + 1));
      else rest.add(args[i]);
    }
    long t0 = System.currentTimeMillis();
    switch (args[0]) {
      case "unpack": unpack(); break;
      case "aapt": aapt(); break;
      case "sources": sources(); break;
      case "public": writePublicXml(Paths.get(opts.get("out")), rest); break;
      case "check-r": System.exit(checkR(Paths.get(opts.get("rtxt")), rest)); break;
      default: throw new IllegalArgumentException(args[0]);
    }
    System.out.println("[AndroidBuild] " + args[0] + " done in " + (System.currentTimeMillis() - t0) + " ms");
  }

  static String req(String k) {
    String v = opts.get(k);
    if (v == null) throw new IllegalArgumentException("missing " + k + "=");
    return v;
  }

  // ---------------------------------------------------------------- unpack
  static void unpack() throws IOException {
    Path aarDir = Paths.get(req("aarDir")), out = Paths.get(req("out")), classes = Paths.get(req("classes"));
    List<Path> aars;
    try (Stream<Path> s = Files.list(aarDir)) {
      aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    Path stamp = out.resolve(".stamp");
    String key = aars.stream().map(p -> p.getFileName() + ":" + p.toFile().length()).collect(Collectors.joining("\n"));
    if (Files.exists(stamp) && Files.readString(stamp).equals(key) && Files.exists(classes.resolve(".aar-classes"))) {
      System.out.println("[AndroidBuild] " + aars.size() + " AARs up to date");
      return;
    }
    deleteTree(out);
    Files.createDirectories(out);
    Map<String, String> owner = new HashMap<>();
    int nClasses = 0, dupClasses = 0;
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dst = out.resolve(name);
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("AndroidManifest.xml") || n.equals("R.txt") || n.startsWith("res/") || n.startsWith("assets/")) {
            Path f = dst.resolve(n);
            Files.createDirectories(f.getParent());
            try (InputStream in = z.getInputStream(e)) { Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING); }
          } else if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            try (ZipInputStream jin = new ZipInputStream(z.getInputStream(e))) {
              for (ZipEntry je; (je = jin.getNextEntry()) != null; ) {
                String jn = je.getName();
                if (je.isDirectory() || jn.equals("META-INF/MANIFEST.MF")) continue;
                if (jn.startsWith("META-INF/") && jn.endsWith(".kotlin_module")) {
                  // kotlinc reads every META-INF/*.kotlin_module of a class-path root, whatever its
                  // name: make the name unique so two AARs can't overwrite each other's module map
                  jn = "META-INF/" + name + "__" + jn.substring("META-INF/".length());
                }
                String prev = owner.putIfAbsent(jn, name);
                if (prev != null) {
                  if (jn.endsWith(".class")) {
                    dupClasses++;
                    if (dupClasses <= 10) System.out.println("[AndroidBuild] WARN duplicate " + jn + " in " + name + " and " + prev + " (first kept)");
                  }
                  continue;
                }
                Path f = classes.resolve(jn);
                Files.createDirectories(f.getParent());
                Files.copy(jin, f, StandardCopyOption.REPLACE_EXISTING);
                if (jn.endsWith(".class")) nClasses++;
              }
            }
          }
        }
      }
    }
    Files.writeString(classes.resolve(".aar-classes"), key);
    Files.writeString(stamp, key);
    System.out.println("[AndroidBuild] unpacked " + aars.size() + " AARs, " + nClasses + " classes, " + dupClasses + " duplicate classes");
  }

  // ---------------------------------------------------------------- sources
  static void sources() throws IOException {
    Path src = Paths.get(req("src")), out = Paths.get(req("out"));
    List<PathMatcher> left = new ArrayList<>();
    for (String l : Files.readAllLines(Paths.get(req("leftOut")))) {
      l = l.strip();
      if (l.isEmpty() || l.startsWith("#")) continue;
      left.add(FileSystems.getDefault().getPathMatcher("glob:" + l.split("\\s+")[0]));
    }
    deleteTree(out);
    int in = 0, skipped = 0;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
        Path rel = src.relativize(p);
        if (left.stream().anyMatch(m -> m.matches(rel))) { skipped++; continue; }
        Path d = out.resolve(rel.toString());
        Files.createDirectories(d.getParent());
        Files.copy(p, d, StandardCopyOption.COPY_ATTRIBUTES);
        in++;
      }
    }
    int stubs = 0;
    if (opts.containsKey("stubs") && Files.isDirectory(Paths.get(opts.get("stubs")))) {
      Path st = Paths.get(opts.get("stubs"));
      try (Stream<Path> s = Files.walk(st)) {
        for (Path p : s.filter(Files::isRegularFile).filter(p -> p.toString().matches(".*\\.(java|kt)$")).sorted().collect(Collectors.toList())) {
          Path rel = st.relativize(p);
          if (rel.startsWith("server")) continue;
          Path d = out.resolve(rel.toString());
          if (Files.exists(d)) throw new IllegalStateException("stand-in " + p + " hides " + rel + " of " + src);
          Files.createDirectories(d.getParent());
          Files.copy(p, d, StandardCopyOption.COPY_ATTRIBUTES);
          stubs++;
        }
      }
    }
    System.out.println("[AndroidBuild] sources: " + in + " files compiled, " + skipped + " left out (" + req("leftOut") + "), " + stubs + " stand-ins");
  }

  // ---------------------------------------------------------------- aapt
  static final Pattern PKG = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL);

  static void aapt() throws Exception {
    Path manifest = Paths.get(req("manifest")).toAbsolutePath();
    List<Path> appRes = Arrays.stream(req("res").split(",")).map(Paths::get).filter(Files::isDirectory).collect(Collectors.toList());
    Path aars = Paths.get(req("aars")), work = Paths.get(req("work")), gen = Paths.get(req("gen"));
    Path fw = Paths.get(opts.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"));
    String aaptExe = opts.getOrDefault("aapt", "aapt");
    Files.createDirectories(work);

    // up to date? (inputs: options, manifest, app res/assets, the AAR set, pins, this tool)
    StringBuilder key = new StringBuilder(opts.toString()).append('\n');
    List<Path> inputs = new ArrayList<>(List.of(manifest, fw, aars.resolve(".stamp")));
    inputs.addAll(appRes);
    if (opts.containsKey("assets")) inputs.add(Paths.get(opts.get("assets")));
    if (opts.containsKey("publicFrom")) for (String x : opts.get("publicFrom").split(",")) inputs.add(Paths.get(x));
    if (Files.exists(Paths.get("tools/AndroidBuild.java"))) inputs.add(Paths.get("tools/AndroidBuild.java"));  // exec runs in ${basedir}
    for (Path in : inputs) {
      if (!Files.exists(in)) { key.append(in).append(" -\n"); continue; }
      try (Stream<Path> st = Files.walk(in)) {
        for (Path x : st.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
          key.append(x).append(' ').append(Files.size(x)).append(' ').append(Files.getLastModifiedTime(x).toMillis()).append('\n');
      }
    }
    Path aaptStamp = work.resolve(".aapt-stamp");
    String props0 = opts.get("props");
    if (Files.exists(aaptStamp) && Files.readString(aaptStamp).equals(key.toString()) && Files.exists(work.resolve("resources.ap_"))
        && Files.isDirectory(gen) && (props0 == null || Files.exists(Paths.get(props0, "com/android/tools/test_config.properties")))) {
      System.out.println("[AndroidBuild] resources up to date");
      return;
    }
    Files.deleteIfExists(aaptStamp);

    Framework f = Framework.load(aaptExe, fw, work.resolve("framework-public.txt"));

    // 1. library res, filtered copies (work/libres/NAME)
    Path libRoot = work.resolve("libres");
    deleteTree(libRoot);
    List<Path> libRes = new ArrayList<>();
    LinkedHashSet<String> extraPackages = new LinkedHashSet<>();
    Map<String, String> macros = new HashMap<>();
    List<Path> libs;
    try (Stream<Path> s = Files.list(aars)) { libs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
    for (Path lib : libs) collectMacros(lib.resolve("res"), macros);
    Filter filter = new Filter(f, macros);
    for (Path lib : libs) {
      Path m = lib.resolve("AndroidManifest.xml");
      Path rtxt = lib.resolve("R.txt");
      if (Files.exists(m) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
        Matcher mm = PKG.matcher(Files.readString(m));
        if (mm.find()) extraPackages.add(mm.group(1));
      }
      Path res = lib.resolve("res");
      if (!Files.isDirectory(res)) continue;
      Path dst = libRoot.resolve(lib.getFileName());
      filter.copyTree(res, dst, lib.getFileName().toString());
      libRes.add(dst);
    }
    // the app's own res goes through the same filter (into work/appres/N) unless filterApp=false
    List<Path> appResUsed = new ArrayList<>();
    boolean filterApp = !"false".equals(opts.get("filterApp"));
    for (int i = 0; i < appRes.size(); i++) {
      if (!filterApp) { appResUsed.add(appRes.get(i)); continue; }
      Path dst = work.resolve("appres").resolve(String.valueOf(i));
      deleteTree(dst);
      filter.copyTree(appRes.get(i), dst, "app");
      appResUsed.add(dst);
    }
    filter.report(work.resolve("filter-report.txt"));

    // pins: res/values/public.xml generated from hand-written R.java files (publicFrom=a,b,..)
    Path pinsFile = null;
    Set<String> dropPins = new HashSet<>();
    if (opts.containsKey("publicFrom")) {
      if (!filterApp) throw new IllegalArgumentException("publicFrom= needs filterApp=true");
      pinsFile = appResUsed.get(0).resolve("values/public-pins.xml");
    }

    String appPkg;
    { Matcher mm = PKG.matcher(Files.readString(manifest)); mm.find(); appPkg = mm.group(1); }
    extraPackages.remove(appPkg);
    // Only libraries whose bytecode actually reads its R need one (each R.java is ~2.5 MB:
    // fewer of them = much faster javac/kotlinc).  The check after aapt catches any miss.
    Map<String, List<String[]>> rRefs = new HashMap<>();   // class file -> R field reads
    if (opts.containsKey("classes") && Files.isDirectory(Paths.get(opts.get("classes")))) {
      try (Stream<Path> st = Files.walk(Paths.get(opts.get("classes")))) {
        for (Path c : st.filter(x -> x.toString().endsWith(".class")).collect(Collectors.toList())) {
          List<String[]> r = rFieldRefs(Files.readAllBytes(c));
          if (!r.isEmpty()) rRefs.put(c.getFileName().toString(), r);
        }
      }
      Set<String> used = new TreeSet<>();
      for (List<String[]> l : rRefs.values()) for (String[] fr : l) used.add(fr[0].substring(0, fr[0].lastIndexOf("/R$")).replace('/', '.'));
      int before = extraPackages.size();
      extraPackages.retainAll(used);
      System.out.println("[AndroidBuild] R needed by library bytecode for " + extraPackages.size() + " of " + before + " library packages");
    }
    for (String p : opts.getOrDefault("extraPackages", "").split(",")) if (!p.isBlank()) extraPackages.add(p.trim());

    // 2. aapt
    deleteTree(gen);
    Files.createDirectories(gen);
    Path apk = work.resolve("resources.ap_").toAbsolutePath();
    List<String> cmd = new ArrayList<>(List.of(aaptExe, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", fw.toString(), "-J", gen.toString(), "-F", apk.toString(),
        "--output-text-symbols", work.toString()));
    if (opts.containsKey("minSdk")) cmd.addAll(List.of("--min-sdk-version", opts.get("minSdk")));
    if (opts.containsKey("targetSdk")) cmd.addAll(List.of("--target-sdk-version", opts.get("targetSdk")));
    // first -S wins: app res first, then libraries (overlays)
    for (Path p : appResUsed) cmd.addAll(List.of("-S", p.toString()));
    for (Path p : libRes) cmd.addAll(List.of("-S", p.toString()));
    String assets = opts.get("assets");
    if (assets != null && Files.isDirectory(Paths.get(assets))) cmd.addAll(List.of("-A", assets));
    if (!extraPackages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", extraPackages)));
    Files.write(work.resolve("aapt-command.txt"), List.of(String.join(" \\\n  ", cmd)));
    String outText;
    int rc;
    for (int attempt = 0; ; attempt++) {
      if (pinsFile != null) writePins(pinsFile, opts.get("publicFrom"), dropPins, work.resolve("pins-report.txt"));
      Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
      outText = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      rc = pr.waitFor();
      Files.writeString(work.resolve("aapt.log"), outText);
      // a pin for a resource that doesn't exist: "Public symbol layout/foo declared here is not defined."
      Matcher nd = Pattern.compile("Public symbol (\\S+) declared here is not defined").matcher(outText);
      boolean more = false;
      while (nd.find()) more |= dropPins.add(nd.group(1));
      if (rc == 0 || pinsFile == null || !more || attempt > 5) break;
      System.out.println("[AndroidBuild] dropping pins of undefined resources and retrying: " + dropPins.size());
    }
    if (rc != 0) {
      System.out.println(outText);
      throw new RuntimeException("aapt failed (rc=" + rc + "), command in " + work.resolve("aapt-command.txt"));
    }
    if (!outText.isBlank() && opts.containsKey("verbose")) System.out.println(outText);
    System.out.println("[AndroidBuild] aapt: " + libRes.size() + " library res dirs, R for " + (1 + extraPackages.size()) + " packages -> " + apk);

    // 2a. every id that was pinned must be the one aapt gave
    if (pinsFile != null) {
      Map<String, String> got = new HashMap<>();
      for (String l : Files.readAllLines(work.resolve("R.txt"))) {
        String[] p = l.split(" ", 4);
        if (p.length == 4 && p[0].equals("int")) got.put(p[1] + "/" + p[2], p[3]);
      }
      Matcher pm = Pattern.compile("<public type=\"(\\w+)\" name=\"(\\w+)\" id=\"(0x[0-9a-f]+)\"/>").matcher(Files.readString(pinsFile));
      List<String> bad = new ArrayList<>();
      while (pm.find()) if (!pm.group(3).equals(got.get(pm.group(1) + "/" + pm.group(2)))) bad.add(pm.group(1) + "/" + pm.group(2) + " pinned " + pm.group(3) + ", aapt gave " + got.get(pm.group(1) + "/" + pm.group(2)));
      if (!bad.isEmpty()) throw new RuntimeException("aapt's R disagrees with pinned ids: " + bad);
    }

    // 2b. every R field that library bytecode reads (getstatic pkg/R$type.name) must exist in the
    //     generated R, otherwise NoSuchFieldError at run time
    if (opts.containsKey("classes")) {
      Set<String> generated = new HashSet<>();
      for (String l : Files.readAllLines(work.resolve("R.txt"))) {
        String[] p = l.split(" ");
        if (p.length >= 3) generated.add(p[1] + "/" + p[2]);
      }
      Set<String> pkgs = new HashSet<>(extraPackages);
      pkgs.add(appPkg);
      TreeSet<String> missing = new TreeSet<>();
      int[] refs = {0};
      for (var ce : rRefs.entrySet()) {
        Path c = Paths.get(ce.getKey());
        {
          for (String[] fr : ce.getValue()) {
            String cls = fr[0];   // androidx/core/R$styleable
            int d = cls.lastIndexOf("/R$");
            String pkg = cls.substring(0, d).replace('/', '.'), type = cls.substring(d + 3);
            refs[0]++;
            if (!pkgs.contains(pkg)) missing.add(pkg + ".R (package not generated) <- " + c.getFileName());
            else if (!generated.contains(type + "/" + fr[1])) missing.add(pkg + ".R." + type + "." + fr[1]);
          }
        }
      }
      Files.write(work.resolve("missing-r-fields.txt"), missing);
      System.out.println("[AndroidBuild] " + refs[0] + " R field reads in library bytecode checked, " + missing.size() + " missing"
          + (missing.isEmpty() ? "" : " (NoSuchFieldError risk): " + missing.stream().limit(5).collect(Collectors.toList()) + " ... see " + work.resolve("missing-r-fields.txt")));
    }

    // 3. Robolectric's build-system API file
    String props = opts.get("props");
    if (props != null) {
      Path pf = Paths.get(props).resolve("com/android/tools/test_config.properties");
      Files.createDirectories(pf.getParent());
      Properties p = new Properties();
      p.setProperty("android_resource_apk", apk.toString());
      p.setProperty("android_merged_manifest", manifest.toString());
      p.setProperty("android_custom_package", appPkg);
      if (assets != null) p.setProperty("android_merged_assets", Paths.get(assets).toAbsolutePath().toString());
      try (Writer w = Files.newBufferedWriter(pf)) { p.store(w, "generated by tools/AndroidBuild.java"); }
    }
    Files.writeString(aaptStamp, key.toString());
  }

  /** Public framework resources of the aapt -I jar (Debian: Android 10, API 29). */
  static class Framework {
    final Set<String> pub = new HashSet<>(); // "attr/lStar", "color/system_accent1_10", ...

    static Framework load(String aapt, Path fw, Path cache) throws Exception {
      Framework f = new Framework();
      if (!Files.exists(cache) || Files.getLastModifiedTime(cache).compareTo(Files.getLastModifiedTime(fw)) < 0) {
        Process p = new ProcessBuilder(aapt, "dump", "resources", fw.toString()).redirectErrorStream(true).start();
        BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
        Pattern sp = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z\\-]+/[^:]+): flags=0x([0-9a-f]+)");
        List<String> lines = new ArrayList<>();
        for (String l; (l = r.readLine()) != null; ) {
          Matcher m = sp.matcher(l);
          if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) lines.add(m.group(1));
        }
        int rc = p.waitFor();
        if (rc != 0 || lines.isEmpty()) throw new RuntimeException("aapt dump resources " + fw + " failed (rc=" + rc + ", " + lines.size() + " public resources)");
        Files.write(cache, lines);
      }
      f.pub.addAll(Files.readAllLines(cache));
      return f;
    }
  }

  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    if (!Files.isDirectory(res)) return;
    try (Stream<Path> s = Files.walk(res)) {
      for (Path p : s.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
        String t = Files.readString(p);
        if (!t.contains("<macro")) continue;
        Matcher m = MACRO.matcher(t);
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
  }

  /**
   * Makes AAR resources (written for aapt2 + the newest framework) digestible for aapt v1 with
   * an API-29 framework-res:
   *  - "@id/x" in XML files             -> "@+id/x"  (aapt1 needs the + if x comes later)
   *  - <dimen name=x>30%</dimen>         -> <item name="x" type="dimen">30%</item>
   *  - <id name=x/>                       -> <item type="id" name="x"/>   (aapt2-only shorthand)
   *  - <macro name=x>v</macro>, @macro/x  -> removed, references inlined   (aapt2-only)
   *  - <attr name="android:foo" format=..> in declare-styleable -> format dropped (aapt1 error
   *    "Attribute android:foo has already been defined")
   *  - android:NAME attributes / style items whose attr is not public in framework-res (lStar,
   *    ...) -> removed; in a declare-styleable it becomes an own attr "android_NAME" so that
   *    R.styleable.Foo_android_NAME, read by the library's code, still exists
   *    (e.g. androidx.core ColorStateListItem_android_lStar; NoSuchFieldError otherwise)
   *  - res/*-vNN/ with NN > maxApi (29)  -> dropped (they target a newer framework)
   *  - files and values whose value references a framework resource that does not exist in it
   *    (@android:color/system_accent1_100, ...) -> removed
   */
  static class Filter {
    final Framework fw;
    final Map<String, String> macros;
    final TreeMap<String, Integer> removedAttrs = new TreeMap<>(), removedRefs = new TreeMap<>();
    final List<String> removedFiles = new ArrayList<>();
    final TreeSet<String> removedDirs = new TreeSet<>();
    final Pattern androidAttrXml = Pattern.compile("\\s+android:([A-Za-z_][A-Za-z0-9_]*)\\s*=\\s*\"[^\"]*\"");
    final Pattern androidRef = Pattern.compile("[@?]android:(?:(attr|color|dimen|drawable|string|style|integer|bool|id|layout|anim|animator|interpolator|array|fraction|mipmap|transition|font|raw|xml|plurals)/)?([A-Za-z0-9_.]+)");
    final Pattern idTag = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    final Pattern attrWithFormat = Pattern.compile("<attr\\s+([^>]*?)name=\"android:([^\"]+)\"([^>]*?)/>");
    final Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_]+)");

    Filter(Framework fw, Map<String, String> macros) { this.fw = fw; this.macros = macros; }

    int maxApi = Integer.parseInt(opts.getOrDefault("maxApi", "29"));
    final Pattern apiQualifier = Pattern.compile("-v(\\d+)(?:-|$)");

    void copyTree(Path src, Path dst, String lib) throws IOException {
      try (Stream<Path> s = Files.walk(src)) {
        for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          // res/xxx-v31/...: written for a newer framework than aapt's -I (API 29): drop
          Matcher q = apiQualifier.matcher(p.getParent().getFileName().toString());
          if (q.find() && Integer.parseInt(q.group(1)) > maxApi) {
            removedDirs.add(lib + "/" + p.getParent().getFileName());
            continue;
          }
          Path d = dst.resolve(src.relativize(p).toString());
          Files.createDirectories(d.getParent());
          String name = p.getFileName().toString();
          if (!name.endsWith(".xml")) { Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING); continue; }
          String t = Files.readString(p, StandardCharsets.UTF_8);
          boolean values = p.getParent().getFileName().toString().startsWith("values");
          String n = values ? filterValues(t) : filterXml(t, lib + "/" + src.relativize(p));
          if (n == null) { removedFiles.add(lib + "/" + src.relativize(p)); continue; }
          Files.writeString(d, n, StandardCharsets.UTF_8);
        }
      }
    }

    boolean knownAttr(String a) { return fw.pub.contains("attr/" + a); }

    String inlineMacros(String t) {
      if (!t.contains("@macro/")) return t;
      return macroRef.matcher(t).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
    }

    /** returns the name of a missing framework resource referenced in s, or null */
    String missingRef(String s) {
      Matcher m = androidRef.matcher(s);
      while (m.find()) {
        String type = m.group(1), name = m.group(2);
        if (type == null) {
          if (s.charAt(m.start()) == '?') type = "attr"; else continue;
        }
        if (type.equals("id")) continue;
        if (!fw.pub.contains(type + "/" + name)) return type + "/" + name;
      }
      return null;
    }

    String filterValues(String t) {
      t = inlineMacros(t);
      t = MACRO.matcher(t).replaceAll("");
      t = idTag.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
      // <dimen>30%</dimen>: aapt1 only accepts fractions as <item type="dimen">
      t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
      // <attr name="android:x" .../>: drop format=, drop entirely if x is unknown
      t = attrWithFormat.matcher(t).replaceAll(m -> {
        String a = m.group(2);
        if (!knownAttr(a)) {
          // keep the R.styleable field the library's code reads (X_android_lStar): an attr of our
          // own named "android_lStar" gives the same field name; nothing ever sets it
          removedAttrs.merge(a, 1, Integer::sum);
          return Matcher.quoteReplacement("<attr name=\"android_" + a + "\" format=\"float\"/>");
        }
        String attrs = (m.group(1) + m.group(3)).replaceAll("format=\"[^\"]*\"", "").trim();
        return Matcher.quoteReplacement("<attr name=\"android:" + a + "\"" + (attrs.isEmpty() ? "" : " " + attrs) + "/>");
      });
      // <item name="android:x">..</item> (styles): drop unknown x, or values referencing unknown framework res
      t = Pattern.compile("<item\\s+name=\"android:([^\"]+)\"[^>]*>(.*?)</item>", Pattern.DOTALL).matcher(t).replaceAll(m -> {
        if (!knownAttr(m.group(1))) { removedAttrs.merge(m.group(1), 1, Integer::sum); return ""; }
        String miss = missingRef(m.group(2));
        if (miss != null) { removedRefs.merge(miss, 1, Integer::sum); return ""; }
        return Matcher.quoteReplacement(m.group(0));
      });
      // any other single value element (<color>, <item name=x>, <dimen>, ...) referencing unknown framework res
      t = Pattern.compile("<(color|dimen|string|integer|bool|drawable|item)\\b([^>]*)>([^<]*)</\\1>").matcher(t).replaceAll(m -> {
        String miss = missingRef(m.group(3));
        if (miss != null) { removedRefs.merge(miss, 1, Integer::sum); return ""; }
        return Matcher.quoteReplacement(m.group(0));
      });
      // style parents
      t = Pattern.compile("<style\\s[^>]*parent=\"@?android:style/([^\"]+)\"").matcher(t).replaceAll(m -> {
        if (!fw.pub.contains("style/" + m.group(1))) removedRefs.merge("style/" + m.group(1) + " (parent)", 1, Integer::sum);
        return Matcher.quoteReplacement(m.group(0));
      });
      return t;
    }

    String filterXml(String t, String where) {
      t = inlineMacros(t);
      // aapt v1 resolves "@id/x" only if "@+id/x" was seen before (aapt2 doesn't care about
      // order): declaring every reference is harmless
      t = t.replace("\"@id/", "\"@+id/");
      // unknown android:attributes are dropped
      t = androidAttrXml.matcher(t).replaceAll(m -> {
        if (m.group(1).equals("id") || knownAttr(m.group(1))) return Matcher.quoteReplacement(m.group(0));
        removedAttrs.merge(m.group(1), 1, Integer::sum);
        return "";
      });
      String miss = missingRef(t);
      if (miss != null) { removedRefs.merge(miss, 1, Integer::sum); return null; }
      return t;
    }

    void report(Path f) throws IOException {
      List<String> l = new ArrayList<>();
      l.add("# unknown framework attributes removed (name count)");
      removedAttrs.forEach((k, v) -> l.add(k + " " + v));
      l.add("# values/files dropped for references to missing framework resources");
      removedRefs.forEach((k, v) -> l.add(k + " " + v));
      l.add("# directories dropped (API qualifier > maxApi)");
      l.addAll(removedDirs);
      l.add("# files dropped");
      l.addAll(removedFiles);
      Files.write(f, l);
      System.out.println("[AndroidBuild] filter: removed attrs " + removedAttrs.keySet() + "; missing framework refs " + removedRefs.size() + " kinds; files dropped " + removedFiles.size() + " (see " + f + ")");
    }
  }

  /** Fieldref constants of a class file whose owner is some R$type class: {owner, name}. */
  static List<String[]> rFieldRefs(byte[] b) {
    java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(b);
    if (bb.getInt() != 0xCAFEBABE) return List.of();
    bb.getShort(); bb.getShort();
    int n = bb.getShort() & 0xffff;
    String[] utf = new String[n];
    int[] classIdx = new int[n], nat1 = new int[n], nat2 = new int[n], frClass = new int[n], frNat = new int[n];
    boolean[] isFr = new boolean[n];
    for (int i = 1; i < n; i++) {
      int tag = bb.get() & 0xff;
      switch (tag) {
        case 1: { int len = bb.getShort() & 0xffff; byte[] x = new byte[len]; bb.get(x); utf[i] = new String(x, StandardCharsets.UTF_8); break; }
        case 7: case 8: case 16: case 19: case 20: classIdx[i] = bb.getShort() & 0xffff; break;
        case 9: isFr[i] = true; frClass[i] = bb.getShort() & 0xffff; frNat[i] = bb.getShort() & 0xffff; break;
        case 10: case 11: case 17: case 18: bb.getInt(); break;
        case 12: nat1[i] = bb.getShort() & 0xffff; nat2[i] = bb.getShort() & 0xffff; break;
        case 3: case 4: bb.getInt(); break;
        case 5: case 6: bb.getLong(); i++; break;
        case 15: bb.get(); bb.getShort(); break;
        default: return List.of();
      }
    }
    List<String[]> out = new ArrayList<>();
    for (int i = 1; i < n; i++) {
      if (!isFr[i]) continue;
      String owner = utf[classIdx[frClass[i]]];
      if (owner == null || !owner.matches(".*/R\\$[a-z_]+")) continue;
      out.add(new String[] {owner, utf[nat1[frNat[i]]]});
    }
    return out;
  }

  // ---------------------------------------------------------------- public.xml / R checks
  static final Pattern R_CLASS = Pattern.compile("class\\s+(\\w+)\\s*\\{");
  static final Pattern R_FIELD = Pattern.compile("static\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|-?\\d+)\\s*;");

  /** type -> name -> id, from hand-written R.java files (nested 'class type { static int name = id; }'). */
  static Map<String, Map<String, Integer>> parseR(List<String> files) throws IOException {
    Map<String, Map<String, Integer>> out = new TreeMap<>();
    for (String file : files) {
      String t = Files.readString(Paths.get(file));
      // walk nested classes by brace depth
      Deque<String> stack = new ArrayDeque<>();
      int i = 0;
      Matcher cm = R_CLASS.matcher(t), fm = R_FIELD.matcher(t);
      List<int[]> events = new ArrayList<>();
      while (i < t.length()) {
        char c = t.charAt(i);
        if (c == '/' && i + 1 < t.length() && t.charAt(i + 1) == '/') { i = t.indexOf('\n', i); if (i < 0) break; continue; }
        if (c == '/' && i + 1 < t.length() && t.charAt(i + 1) == '*') { i = t.indexOf("*/", i) + 2; continue; }
        if (c == 'c' && cm.region(i, t.length()).lookingAt()) { stack.push(cm.group(1)); i = cm.end(); continue; }
        if (c == '{') stack.push("{");
        else if (c == '}') { if (!stack.isEmpty()) stack.pop(); }
        else if (c == 's' && fm.region(i, t.length()).lookingAt()) {
          String type = stack.isEmpty() ? "?" : stack.peek();
          if (!type.equals("styleable")) {
            String v = fm.group(2);
            int id = v.startsWith("0x") ? (int) Long.parseLong(v.substring(2), 16) : Integer.parseInt(v);
            Integer prev = out.computeIfAbsent(type, k -> new TreeMap<>()).put(fm.group(1), id);
            if (prev != null && prev != id) System.out.println("[AndroidBuild] WARN " + type + "/" + fm.group(1) + " has two ids: " + hex(prev) + " " + hex(id));
          }
          i = fm.end();
          continue;
        }
        i++;
      }
    }
    return out;
  }

  static String hex(int id) { return String.format("0x%08x", id); }

  /**
   * public.xml from hand-written R files, minus what aapt v1 cannot honour: it always makes attr
   * the first type (0x7f01....; "First type is not attr!" otherwise), so attr pins outside type
   * 0x01 and pins of any other type at type 0x01 (e.g. aapt2's anim = 0x7f01....) are dropped.
   */
  static void writePins(Path out, String rFiles, Set<String> drop, Path report) throws IOException {
    Map<String, Map<String, Integer>> r = parseR(Arrays.asList(rFiles.split(",")));
    List<String> rep = new ArrayList<>();
    Map<Integer, String> typeOfId = new HashMap<>();
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    int n = 0;
    for (var e : r.entrySet()) {
      for (var f : e.getValue().entrySet()) {
        String type = e.getKey(), key = type + "/" + f.getKey();
        int id = f.getValue(), t = (id >> 16) & 0xff;
        String why = null;
        if (drop.contains(key)) why = "resource not defined";
        else if (type.equals("attr") && t != 1) why = "aapt1 needs attr at type 0x01";
        else if (!type.equals("attr") && t == 1) why = "type 0x01 is attr's with aapt1";
        else if (typeOfId.containsKey(t) && !typeOfId.get(t).equals(type)) why = "type id " + t + " already used by " + typeOfId.get(t);
        if (why != null) { rep.add("unpinned " + key + " " + hex(id) + ": " + why); continue; }
        typeOfId.put(t, type);
        sb.append("  <public type=\"").append(type).append("\" name=\"").append(f.getKey()).append("\" id=\"").append(hex(id)).append("\"/>\n");
        n++;
      }
    }
    sb.append("</resources>\n");
    Files.createDirectories(out.getParent());
    Files.writeString(out, sb.toString());
    rep.add(0, "# " + n + " pinned, " + rep.size() + " not pinned");
    Files.write(report, rep);
    System.out.println("[AndroidBuild] pins: " + n + " pinned, " + (rep.size() - 1) + " not pinned (see " + report + ")");
  }

  static void writePublicXml(Path out, List<String> rFiles) throws IOException {
    Map<String, Map<String, Integer>> r = parseR(rFiles);
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated from hand-written R.java: pins their ids -->\n<resources>\n");
    int n = 0;
    for (var e : r.entrySet())
      for (var f : e.getValue().entrySet()) {
        sb.append("  <public type=\"").append(e.getKey()).append("\" name=\"").append(f.getKey()).append("\" id=\"").append(hex(f.getValue())).append("\"/>\n");
        n++;
      }
    sb.append("</resources>\n");
    Files.createDirectories(out.toAbsolutePath().getParent());
    Files.writeString(out, sb.toString());
    System.out.println("[AndroidBuild] " + n + " ids pinned in " + out);
  }

  static int checkR(Path rtxt, List<String> rFiles) throws IOException {
    Map<String, Integer> have = new HashMap<>();
    for (String l : Files.readAllLines(rtxt)) {
      String[] p = l.split(" ", 4);   // int type name 0x7f...
      if (p.length == 4 && p[0].equals("int") && !p[1].equals("styleable")) have.put(p[1] + "/" + p[2], (int) Long.parseLong(p[3].substring(2), 16));
    }
    int bad = 0, ok = 0;
    for (var e : parseR(rFiles).entrySet())
      for (var f : e.getValue().entrySet()) {
        Integer h = have.get(e.getKey() + "/" + f.getKey());
        if (h == null) { System.out.println("MISSING " + e.getKey() + "/" + f.getKey()); bad++; }
        else if (h.intValue() != f.getValue()) { System.out.println("DIFFERS " + e.getKey() + "/" + f.getKey() + " hand " + hex(f.getValue()) + " aapt " + hex(h)); bad++; }
        else ok++;
      }
    System.out.println("[AndroidBuild] check-r: " + ok + " ok, " + bad + " bad");
    return bad == 0 ? 0 : 1;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
