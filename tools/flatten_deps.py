#!/usr/bin/env python3
"""Gradle-like ("highest version wins") flattening of a Maven dependency graph that
contains Android AARs.  Maven itself cannot resolve it: androidx POMs carry hard
ranges like [1.9.3,1.9.3] that make Maven's collector fail ("Could not resolve
version conflict"), and many POMs (material, hilt-android, ...) reference AARs
without <type>aar</type>, so Maven would look for a .jar that does not exist.

Usage: tools/flatten_deps.py roots.txt > deps-fragment.xml
       tools/flatten_deps.py roots.txt pom.xml   (rewrites the part between
       "<!-- BEGIN GENERATED" and "<!-- END GENERATED -->" in pom.xml)
roots.txt: one "group:artifact:version" per line ('#' comments allowed; "!group:artifact"
leaves that artifact out wherever a POM asks for it).
Output: <dependency> entries (type aar where the POM packaging is aar), each with
an exclusion of *:*, i.e. a lock file that Maven uses without any transitive
resolution.  Only needed when versions change; the build itself doesn't run it.
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

REPO = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"

def pom_path(g, a, v):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")

def fetch_poms(gavs):
    """Download many POMs with one Maven run (a throw-away project)."""
    gavs = sorted(set(gavs))
    if not gavs:
        return
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>" for g, a, v in gavs)
    d = tempfile.mkdtemp(prefix="pomfetch")
    with open(os.path.join(d, "pom.xml"), "w") as f:
        f.write(f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>tmp</groupId><artifactId>pomfetch</artifactId><version>1</version><packaging>pom</packaging>
<dependencies>{deps}</dependencies></project>""")
    # -fae + ignore failures: a missing POM is reported below, not fatal here
    subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(d, "pom.xml"), "dependency:resolve"],
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    for g, a, v in gavs:
        if not os.path.exists(pom_path(g, a, v)):
            # fall back to one-by-one (gives the real error)
            subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(d, "pom.xml"), "dependency:get",
                            f"-Dartifact={g}:{a}:{v}:pom", "-Dtransitive=false"],
                           stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)

def txt(e, tag, default=None):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else default

_models = {}
_warned = set()
class Missing(Exception):
    pass

def model(g, a, v):
    """Effective-ish model: properties, dependencyManagement, dependencies, packaging."""
    key = (g, a, v)
    if key in _models:
        return _models[key]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        raise Missing(key)
    root = ET.parse(p).getroot()
    props, dm = {}, {}
    par = root.find(NS + "parent")
    if par is not None:
        pm = model(txt(par, "groupId"), txt(par, "artifactId"), txt(par, "version"))
        props.update(pm["props"]); dm.update(pm["dm"])
    gid = txt(root, "groupId") or (txt(par, "groupId") if par is not None else g)
    props.update({"project.groupId": gid, "pom.groupId": gid, "project.version": v,
                  "pom.version": v, "version": v, "project.artifactId": a})
    if par is not None:
        props["project.parent.version"] = txt(par, "version")
        props["project.parent.groupId"] = txt(par, "groupId")
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()
    def interp(s):
        for _ in range(10):
            if s is None or "${" not in s:
                return s
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    m = {"props": props, "dm": dm, "deps": [], "constraints": [], "packaging": txt(root, "packaging", "jar"), "interp": interp}
    dme = root.find(NS + "dependencyManagement")
    if dme is not None:
        for d in dme.iter(NS + "dependency"):
            dg, da, dv = interp(txt(d, "groupId")), interp(txt(d, "artifactId")), interp(txt(d, "version"))
            if txt(d, "scope") == "import" and txt(d, "type") == "pom":
                try:
                    dm.update(model(dg, da, dv)["dm"])
                except Missing:
                    raise
            else:
                dm[(dg, da)] = dv
                # Gradle writes its dependency *constraints* (e.g. "all lifecycle-* at 2.8.7")
                # into the POM's own dependencyManagement: honour them like Gradle does,
                # i.e. only for modules that are in the graph anyway.
                if dv:
                    m["constraints"].append((dg, da, dv))
    deps = root.find(NS + "dependencies")
    if deps is not None:
        for d in deps.findall(NS + "dependency"):
            dg, da = interp(txt(d, "groupId")), interp(txt(d, "artifactId"))
            dv = interp(txt(d, "version")) or dm.get((dg, da))
            scope = txt(d, "scope", "compile")
            if scope not in ("compile", "runtime") or txt(d, "optional") == "true":
                continue
            if txt(d, "classifier"):
                print(f"WARN classifier ignored: {g}:{a}:{v} -> {dg}:{da}", file=sys.stderr)
            m["deps"].append((dg, da, dv))
    _models[key] = m
    return m

def vkey(v):
    """Rough Gradle-like ordering: numeric parts compare numerically; a qualifier
    (alpha/beta/rc) sorts below the release."""
    v = strip_range(v)
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            q = {"dev": 0, "alpha": 1, "beta": 2, "rc": 3, "cr": 3, "snapshot": 0}.get(re.sub(r"\d+", "", p.lower()), 1)
            n = re.sub(r"\D", "", p)
            out.append((1, q, int(n) if n else 0))
    out.append((1.5, 0, 0))   # release > same version with qualifier
    return out

def strip_range(v):
    m = re.fullmatch(r"[\[(]\s*([^,\])]*)\s*(,\s*([^\])]*))?[\])]", v.strip())
    if not m:
        return v
    lo, hi = m.group(1), m.group(3)
    if hi is not None and hi and hi != lo:
        print(f"WARN range {v}: using lower bound {lo}", file=sys.stderr)
    return lo or hi

def main():
    roots, skip = [], set()
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if line.startswith("!"):   # "!group:artifact": left out wherever it is asked for
            skip.add(tuple(line[1:].split(":")[:2]))
        elif line:
            g, a, v = line.split(":")[:3]
            roots.append((g, a, v))
    requested = {}   # ga -> set of versions
    for g, a, v in roots:
        requested.setdefault((g, a), set()).add(v)
    while True:
        selected = {ga: max(vs, key=vkey) for ga, vs in requested.items()}
        # walk from the roots with the currently selected versions
        seen, stack, missing, newreq = set(), [(g, a) for g, a, _ in roots], set(), {}
        constraints = {}
        while stack:
            ga = stack.pop()
            if ga in seen:
                continue
            seen.add(ga)
            v = strip_range(selected[ga])
            try:
                m = model(ga[0], ga[1], v)
            except Missing as e:
                missing.add(e.args[0]); continue
            for cg, ca, cv in m["constraints"]:
                constraints.setdefault((cg, ca), set()).add(strip_range(cv))
            for dg, da, dv in m["deps"]:
                if (dg, da) in skip:
                    continue
                if dv is None:
                    print(f"WARN no version: {ga} -> {dg}:{da}", file=sys.stderr); continue
                dv = strip_range(dv)
                newreq.setdefault((dg, da), set()).add(dv)
                if (dg, da) not in selected:
                    selected[(dg, da)] = dv
                stack.append((dg, da))
        if missing:
            print(f"fetching {len(missing)} poms ...", file=sys.stderr)
            fetch_poms(missing)
            still = [x for x in missing if not os.path.exists(pom_path(*x))]
            if still:
                sys.exit(f"cannot fetch: {still}")
            continue
        changed = False
        want = {(g, a, v) for (g, a), vs in constraints.items() if (g, a) in seen for v in vs
                if not os.path.exists(pom_path(g, a, v))}
        if want:
            fetch_poms(want)
        for (g, a), vs in constraints.items():
            if (g, a) in seen:
                for v in vs:
                    if os.path.exists(pom_path(g, a, v)):
                        newreq.setdefault((g, a), set()).add(v)
                    elif (g, a, v) not in _warned:
                        _warned.add((g, a, v))
                        print(f"WARN constraint {g}:{a}:{v} not in the registry; ignored", file=sys.stderr)
        for ga, vs in newreq.items():
            before = requested.get(ga, set())
            if not vs <= before:
                requested[ga] = before | vs; changed = True
        if not changed:
            break
    # only nodes reachable with the final selection
    out = []
    for (g, a) in sorted(seen):
        v = strip_range(selected[(g, a)])
        m = model(g, a, v)
        pk = m["packaging"]
        typ = "aar" if pk == "aar" else ("pom" if pk == "pom" else "jar")
        reqs = sorted(requested.get((g, a), {v}), key=vkey)
        out.append((g, a, v, typ, reqs))
    lines = []
    for g, a, v, typ, reqs in out:
        t = f"<type>{typ}</type>" if typ != "jar" else ""
        note = f"  <!-- requested: {', '.join(reqs)} -->" if len(reqs) > 1 else ""
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}"
              f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>{note}")
    if len(sys.argv) > 2:
        pom = sys.argv[2]
        text = open(pom).read()
        b = text.index("<!-- BEGIN GENERATED"); b = text.index("\n", b) + 1
        e = text.index("    <!-- END GENERATED -->")
        open(pom, "w").write(text[:b] + "\n".join(lines) + "\n" + text[e:])
        print(f"rewrote {pom}", file=sys.stderr)
    else:
        print("\n".join(lines))
    print(f"{len(out)} artifacts, {sum(1 for o in out if o[3]=='aar')} aar", file=sys.stderr)

if __name__ == "__main__":
    main()
