// Android support for a plain Maven build, run by gmavenplus-plugin in the `initialize` phase
// (so `mvn test`, `mvn package`... run it; a lone `mvn surefire:test` or `mvn dependency:tree` does not).
//
// 1. Resolves the Android libraries listed in the pom property `android.dependencies`
//    (one G:A:V per line, optionally followed by the word `test`) with Gradle-like rules:
//    the highest requested version of each G:A wins; `[x]` / `[x,x]` ranges count as x;
//    a dependency without <type> is still fetched as an AAR when its POM says packaging aar;
//    constraints from Gradle module metadata (.module) and BOMs in `android.boms` raise versions
//    of G:As the closure reaches (that keeps androidx.lifecycle etc. aligned); `android.pins`
//    (G:A:V per line) force a version. G:As that the pom declares in <dependencies> stay Maven's.
//    Maven's own resolver can't do this: AndroidX/Material POMs name AARs without <type>aar</type>
//    and use exact-version ranges on which Maven's conflict resolution fails.
// 2. Unpacks every AAR into target/android/aar/..., and puts classes.jar (+ libs/*.jar) of each,
//    and each plain jar of that closure, on the class path as a system-scoped dependency
//    (listed in target/android/classpath.txt). AARs that Maven itself resolved through the
//    normal <dependencies> (androidx.test:monitor, brought by Robolectric) get the same treatment.
// 3. Runs Debian's aapt (1) over src/main/res + every library's res/ against framework-res.apk
//    (API 29): writes R.java for the app package, target/android/R.txt and
//    target/android/resources.ap_. Library res is rewritten first where aapt 1 would refuse
//    AAPT2-era input (see filterXml below), -v30+ qualifier dirs are dropped and framework
//    attributes that API 29 lacks (android:lStar) are stripped.
// 4. Writes R.java for every library package from the library's own R.txt, with the app's ids.
// 5. Writes com/android/tools/test_config.properties and robolectric-deps.properties into
//    target/test-classes so that Robolectric loads the resources apk and the android-all jar
//    that Maven resolved.

import java.util.zip.ZipFile
import org.apache.maven.artifact.versioning.ComparableVersion
import org.apache.maven.model.Dependency as ModelDependency
import org.apache.maven.model.Exclusion as ModelExclusion
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.ArtifactResolutionException
import org.eclipse.aether.resolution.VersionRangeRequest

// pom <properties>, overridable with -Dname=value
def P = new Properties()
P.putAll(project.properties)
P.putAll(session.userProperties)
def aaptBin = P.getProperty('android.aapt') ?: 'aapt'
def frameworkRes = P.getProperty('android.frameworkRes') ?: '/usr/share/android-framework-res/framework-res.apk'
if (!new File(frameworkRes).isFile() || !System.getenv('PATH').split(':').any { new File(it, aaptBin).canExecute() } && !new File(aaptBin).canExecute()) {
    throw new IllegalStateException("aapt or $frameworkRes is missing: apt-get install -y aapt android-framework-res")
}
def repoSystem = session.container.lookup(RepositorySystem)
def rs = session.repositorySession
def repos = project.remoteProjectRepositories
def outDir = new File(project.build.directory, 'android')
outDir.mkdirs()
def t0 = System.currentTimeMillis()

def listProp = { String key ->
    (P.getProperty(key) ?: '').readLines()*.trim().findAll { it && !it.startsWith('#') }
}
def roots = listProp('android.dependencies').collect { line ->
    def parts = line.split(/\s+/)
    def c = parts[0].split(':')
    if (c.length != 3) throw new IllegalArgumentException("android.dependencies: want G:A:V, got '$line'")
    [ga: c[0] + ':' + c[1], v: c[2], test: parts.length > 1 && parts[1] == 'test']
}
def pins = [:]
listProp('android.pins').each { line ->
    def c = line.split(':')
    pins[c[0] + ':' + c[1]] = c[2]
}
// BOMs (e.g. androidx.compose:compose-bom): their managed versions join the requests for any G:A
// the closure reaches, as a Gradle platform() does; the highest version still wins.
def bomVersions = [:]
listProp('android.boms').each { line ->
    def c = line.split(':')
    repoSystem.readArtifactDescriptor(rs, new ArtifactDescriptorRequest(new DefaultArtifact(c[0], c[1], 'pom', c[2]), repos, null))
            .managedDependencies.each { d -> bomVersions[d.artifact.groupId + ':' + d.artifact.artifactId] = d.artifact.version }
}
// G:As that the pom itself declares in <dependencies> are left to Maven.
def declared = project.dependencies.collect { it.groupId + ':' + it.artifactId } as Set

def newer = { String a, String b -> new ComparableVersion(a).compareTo(new ComparableVersion(b)) > 0 }
def rangeCache = [:]
def fixVersion = { String ga, String v ->
    if (!(v.startsWith('[') || v.startsWith('('))) return v
    def inner = v.substring(1, v.length() - 1).split(',', -1)*.trim()
    if (inner.size() == 1 || (inner.size() == 2 && inner[0] == inner[1])) return inner[0]
    if (!rangeCache.containsKey(ga + v)) {
        def g = ga.split(':')
        def res = repoSystem.resolveVersionRange(rs, new VersionRangeRequest(new DefaultArtifact(g[0], g[1], 'pom', v), repos, null))
        if (res.highestVersion == null) throw new IllegalStateException("no version of $ga in $v is served")
        rangeCache[ga + v] = res.highestVersion.toString()
    }
    rangeCache[ga + v]
}
def descCache = [:]
def describe = { String ga, String v ->
    def key = ga + ':' + v
    if (!descCache.containsKey(key)) {
        def g = ga.split(':')
        descCache[key] = repoSystem.readArtifactDescriptor(rs,
                new ArtifactDescriptorRequest(new DefaultArtifact(g[0], g[1], 'pom', v), repos, null))
    }
    descCache[key]
}
def excluded = { Set excl, String g, String a ->
    excl.any { String e -> def p = e.split(':'); (p[0] == '*' || p[0] == g) && (p[1] == '*' || p[1] == a) }
}

// Gradle module metadata (.module) constraints keep library families aligned (all of androidx.lifecycle
// at one version, core with core-ktx, ...). Like Gradle, a constraint only counts for a G:A that the
// closure reaches anyway.
def moduleCache = [:]
def constraintsOf = { String ga, String v ->
    def key = ga + ':' + v
    if (!moduleCache.containsKey(key)) {
        def list = []
        def g = ga.split(':')
        File f = null
        try {
            f = repoSystem.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(g[0], g[1], '', 'module', v), repos, null)).artifact.file
        } catch (ArtifactResolutionException ignored) { }
        if (f != null) {
            new groovy.json.JsonSlurper().parse(f).variants.each { variant ->
                variant.dependencyConstraints?.each { c ->
                    def cv = c.version?.strictly ?: c.version?.requires ?: c.version?.prefers
                    if (cv) list << [c.group + ':' + c.module, cv as String]
                }
            }
        }
        moduleCache[key] = list
    }
    moduleCache[key]
}
def constraints = [:]
def declaredVersions = project.dependencies.collectEntries { [(it.groupId + ':' + it.artifactId): it.version] }

// ---- 1. closure, iterated until no selected version moves ----
def selected = [:]
boolean changed = true
def reach = [:]
int pass = 0
while (changed) {
    changed = false
    if (++pass > 25) throw new IllegalStateException('android dependency versions did not settle')
    def request = { String ga, String v ->
        if (pins.containsKey(ga)) { selected[ga] = pins[ga]; return }
        v = fixVersion(ga, v)
        def bv = bomVersions[ga]
        if (bv != null && newer(bv, v)) v = bv
        def cv = constraints[ga]
        if (cv != null && newer(cv, v)) v = cv
        def cur = selected[ga]
        if (cur == null || newer(v, cur)) { selected[ga] = v; changed = true }
    }
    reach = new LinkedHashMap()
    def queue = new ArrayDeque()
    roots.each { r -> request(r.ga, r.v); queue.add([ga: r.ga, main: !r.test, excl: [] as Set, ext: null]) }
    def seen = new HashSet()
    while (!queue.isEmpty()) {
        def n = queue.poll()
        def nv = declared.contains(n.ga) ? declaredVersions[n.ga] : selected[n.ga]
        if (nv != null && !nv.startsWith('$')) {
            constraintsOf(n.ga, nv).each { c ->
                def (cga, cver) = c
                cver = fixVersion(cga, cver)
                // a constraint on a multiplatform root (G:X) also aligns its Android variant (G:X-android)
                [cga, cga + '-android'].each { t ->
                    if (pins.containsKey(t)) return
                    if (constraints[t] == null || newer(cver, constraints[t])) constraints[t] = cver
                    if (selected.containsKey(t) && newer(cver, selected[t])) { selected[t] = cver; changed = true }
                }
            }
        }
        if (declared.contains(n.ga)) continue
        def info = reach[n.ga]
        if (info == null) { info = [main: false, exts: new HashSet()]; reach[n.ga] = info }
        if (n.main) info.main = true
        if (n.ext) info.exts.add(n.ext)
        if (!seen.add(n.ga + '|' + n.main + '|' + n.excl.sort().join(','))) continue
        def desc = describe(n.ga, selected[n.ga])
        desc.dependencies.each { d ->
            if (d.optional || !(d.scope in ['compile', 'runtime', ''])) return
            def a = d.artifact
            if (excluded(n.excl, a.groupId, a.artifactId)) return
            def dga = a.groupId + ':' + a.artifactId
            request(dga, a.version)
            def excl = new HashSet(n.excl)
            d.exclusions.each { e -> excl.add(e.groupId + ':' + e.artifactId) }
            queue.add([ga: dga, main: n.main, excl: excl, ext: a.extension])
        }
    }
}

// ---- 2. artifacts ----
def tryResolve = { String ga, String v, String ext ->
    def g = ga.split(':')
    try {
        repoSystem.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(g[0], g[1], '', ext, v), repos, null)).artifact.file
    } catch (ArtifactResolutionException e) { null }
}
def packagingOf = { String ga, String v ->
    def pom = tryResolve(ga, v, 'pom')
    if (pom == null) return 'jar'
    def m = pom.text =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/
    m.find() ? m.group(1) : 'jar'
}

def unpackAar = { File aar, String g, String a, String v ->
    def dir = new File(outDir, "aar/$g/$a-$v")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists()) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(aar).withCloseable { z ->
            z.entries().each { e ->
                def t = new File(dir, e.name)
                if (!t.canonicalPath.startsWith(dir.canonicalPath)) return
                if (e.isDirectory()) { t.mkdirs(); return }
                t.parentFile.mkdirs()
                z.getInputStream(e).withCloseable { ins -> t.bytes = ins.bytes }
            }
        }
        stamp.text = aar.path
    }
    def jars = []
    if (new File(dir, 'classes.jar').isFile()) jars << new File(dir, 'classes.jar')
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { jars << it }
    def manifest = new File(dir, 'AndroidManifest.xml')
    String pkg = null
    if (manifest.isFile()) { def pm = manifest.text =~ /package="([^"]+)"/; if (pm.find()) pkg = pm.group(1) }
    def resDir = new File(dir, 'res')
    [dir: dir, jars: jars, res: (resDir.isDirectory() && resDir.list().length > 0) ? resDir : null,
     pkg: pkg, rtxt: new File(dir, 'R.txt')]
}

def classpath = []   // [g, a, v, File jar, String classifier]
def libs = []        // unpacked AARs of main scope, in resolution order: [pkg, res, rtxt]
def missing = []
reach.each { String ga, info ->
    def v = selected[ga]
    def g = ga.split(':')
    def pk = packagingOf(ga, v)
    if (pk == 'pom') return
    File f = null
    boolean isAar = false
    if (pk == 'aar' || info.exts.contains('aar')) {
        f = tryResolve(ga, v, 'aar'); isAar = f != null
        if (f == null) f = tryResolve(ga, v, 'jar')
    } else {
        f = tryResolve(ga, v, 'jar')
        if (f == null) { f = tryResolve(ga, v, 'aar'); isAar = f != null }
    }
    if (f == null) {
        // Kotlin-multiplatform root modules (e.g. androidx.compose.ui:ui) have no artifact of their own:
        // their POM points at the -android variant, which the closure already holds.
        def kmpRoot = describe(ga, v).dependencies.any { it.artifact.artifactId == g[1] + '-android' }
        if (!kmpRoot) missing << "$ga:$v"
        return
    }
    if (isAar) {
        def u = unpackAar(f, g[0], g[1], v)
        u.jars.eachWithIndex { File j, int i -> classpath << [g[0], g[1], v, j, i == 0 && j.name == 'classes.jar' ? null : 'aar-' + j.name.replace('.jar', '')] }
        if (info.main) libs << u
    } else {
        classpath << [g[0], g[1], v, f, null]
    }
}
if (missing) {
    throw new IllegalStateException('Android libraries not to be had here (pin a served version in android.pins): ' + missing.join(', '))
}

// AARs that Maven resolved itself through <dependencies> (typed aar): their classes too.
project.artifacts.findAll { it.type == 'aar' && it.file != null && !reach.containsKey(it.groupId + ':' + it.artifactId) }.each { art ->
    def u = unpackAar(art.file, art.groupId, art.artifactId, art.version)
    u.jars.each { File j -> classpath << [art.groupId, art.artifactId, art.version, j, 'aar-' + j.name.replace('.jar', '')] }
    if (art.scope in ['compile', 'provided', 'system', 'runtime'] ) libs << u
}

// ---- library res made digestible for aapt 1 (Debian's, API 29 framework) ----
// AAPT2-era resources use things aapt 1 rejects: <macro> (Material 1.12), <id name=".."/>,
// a format on a framework attr inside declare-styleable (ConstraintLayout), framework attrs newer
// than API 29 (android:lStar from androidx.core 1.7+), and -v30+ qualifier dirs full of those.
def maxApi = (P.getProperty('android.aapt.maxApi') ?: '29') as int
def stripAttrs = (P.getProperty('android.aapt.stripAttrs') ?: 'lStar').split(/[\s,]+/).findAll { it }
def macros = [:]
libs.findAll { it.res }.each { u ->
    u.res.eachDir { d ->
        if (!d.name.startsWith('values')) return
        d.eachFileMatch(~/.*\.xml/) { f ->
            def m = f.getText('UTF-8') =~ /<macro\s+name="([^"]+)"\s*>([^<]*)<\/macro>/
            while (m.find()) macros[m.group(1)] = m.group(2).trim()
        }
    }
}
def expand = { String v -> int guard = 0; while (v.startsWith('@macro/') && macros.containsKey(v.substring(7)) && guard++ < 10) v = macros[v.substring(7)]; v }
def FILTER_VERSION = '5:' + maxApi + ':' + stripAttrs.join(',') + ':' + macros.hashCode()
def filterXml = { String text ->
    text = text.replaceAll(/<macro\s+name="[^"]+"\s*>[^<]*<\/macro>/, '')
    if (text.contains('@macro/')) {
        text = text.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, name -> macros.containsKey(name) ? expand('@macro/' + name) : all }
    }
    text = text.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
    text = text.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
    text = text.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/, '<attr name="$1"')
    text = text.replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/, '<attr name="$1"')
    stripAttrs.each { at ->
        text = text.replaceAll(/\s+android:${at}="[^"]*"/, '')
        text = text.replaceAll(/<attr\s+name="android:${at}"\s*\/>/, '')
        text = text.replaceAll(/<item\s+name="android:${at}"\s*>[^<]*<\/item>/, '')
    }
    text
}
libs.findAll { it.res }.each { u ->
    def dst = new File(u.dir, 'res-aapt')
    def stamp = new File(u.dir, '.res-aapt')
    if (!(stamp.isFile() && stamp.text == FILTER_VERSION)) {
        dst.deleteDir()
        u.res.eachFileRecurse { File f ->
            if (f.isDirectory()) return
            def rel = u.res.toPath().relativize(f.toPath()).toString()
            def dirName = rel.contains('/') ? rel.substring(0, rel.indexOf('/')) : ''
            def api = (dirName =~ /-v(\d+)(-|$)/)
            if (api.find() && (api.group(1) as int) > maxApi) return
            def target = new File(dst, rel)
            target.parentFile.mkdirs()
            if (f.name.endsWith('.xml')) {
                def text = filterXml(f.getText('UTF-8'))
                // aapt 1 wants an id declared (@+id) before a plain @id reference to it
                if (!dirName.startsWith('values')) text = text.replace('"@id/', '"@+id/')
                target.setText(text, 'UTF-8')
            }
            else target.bytes = f.bytes
        }
        stamp.text = FILTER_VERSION
    }
    u.res = dst.isDirectory() && dst.list().length > 0 ? dst : null
}

def originalDeps = new ArrayList(project.dependencies)
classpath.each { c ->
    def d = new ModelDependency()
    d.groupId = c[0]; d.artifactId = c[1]; d.version = c[2]; d.type = 'jar'
    if (c[4]) d.classifier = c[4]
    d.scope = 'system'; d.systemPath = c[3].absolutePath
    def ex = new ModelExclusion(); ex.groupId = '*'; ex.artifactId = '*'; d.addExclusion(ex)
    project.dependencies.add(d)
}
// Keep Maven from bringing a second copy of any of these through the declared dependencies.
originalDeps.each { d ->
    reach.keySet().each { String ga ->
        def g = ga.split(':')
        if (!d.exclusions.any { it.groupId == g[0] && it.artifactId == g[1] }) {
            def ex = new ModelExclusion(); ex.groupId = g[0]; ex.artifactId = g[1]; d.addExclusion(ex)
        }
    }
}
// Later mojos resolve the changed model afresh.
project.setDependencyArtifacts(null)
project.setResolvedArtifacts(null)
new File(outDir, 'classpath.txt').text = classpath.collect { "${it[0]}:${it[1]}:${it[2]}${it[4] ? ':' + it[4] : ''} ${it[3]}" }.join('\n') + '\n'
log.info("android: ${reach.size()} libraries in ${pass} passes, ${classpath.size()} jars put on the class path, ${libs.count { it.res }} with resources (${System.currentTimeMillis() - t0} ms)")

// ---- 3. aapt ----
def manifest = new File(project.basedir, P.getProperty('android.manifest') ?: 'src/main/AndroidManifest.xml')
def appRes = new File(project.basedir, P.getProperty('android.res') ?: 'src/main/res')
def assets = new File(project.basedir, P.getProperty('android.assets') ?: 'src/main/assets')
def appPkg = (manifest.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null }
if (!appPkg) throw new IllegalStateException("no package attribute in $manifest")
def genDir = new File(project.build.directory, 'generated-sources/android-r')
def apk = new File(outDir, 'resources.ap_')
def cmd = [aaptBin, 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch',
           '-M', manifest.path,
           '-I', frameworkRes,
           '-J', genDir.path, '--output-text-symbols', outDir.path, '-F', apk.path]
def extraPackages = listProp('android.extraPackages')
if (extraPackages) cmd += ['--extra-packages', extraPackages.join(':')]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
libs.findAll { it.res }.each { cmd += ['-S', it.res.path] }
if (assets.isDirectory()) cmd += ['-A', assets.path]
def newest = ([manifest] + (appRes.isDirectory() ? appRes.listFiles().collectMany { d -> d.isDirectory() ? d.listFiles().toList() : [d] } : [])
        + (assets.isDirectory() ? [assets] : [])).collect { it.lastModified() }.max()
def stampFile = new File(outDir, 'aapt.stamp')
def stamp = 'r3\n' + FILTER_VERSION + '\n' + cmd.join(' ') + '\n' + newest + '\n' + libs.collect { it.pkg + ' ' + it.rtxt }.join('\n')
def rTxt = new File(outDir, 'R.txt')
if (!(stampFile.isFile() && stampFile.text == stamp && apk.isFile() && rTxt.isFile())) {
    genDir.deleteDir(); genDir.mkdirs()
    def t1 = System.currentTimeMillis()
    def proc = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
    def output = proc.inputStream.text
    if (proc.waitFor() != 0) {
        throw new IllegalStateException("aapt failed:\n" + output.readLines().take(60).join('\n'))
    }
    if (output.trim()) log.debug(output)
    log.info("android: aapt linked ${cmd.count { it == '-S' }} res dirs in ${System.currentTimeMillis() - t1} ms")

    // The code reads R.IdResources like R.id: the same fields under a second class name.
    def appR = new File(genDir, appPkg.replace('.', '/') + '/R.java')
    def idm = appR.text =~ /(?s)    public static final class id \{(.*?)\n    \}/
    if (idm.find()) {
        def rText = appR.text
        def at = rText.lastIndexOf('}')
        appR.text = rText.substring(0, at) + '    public static final class IdResources {' + idm.group(1) + '\n    }\n' + rText.substring(at)
    }

    // ---- 4. R.java of each library package, with the app's ids ----
    def table = [:]
    rTxt.eachLine { line ->
        def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
        if (m.matches()) table[m.group(2) + ' ' + m.group(3)] = [m.group(1), m.group(4)]
    }
    def byPkg = new LinkedHashMap()
    libs.each { u ->
        if (!u.pkg || u.pkg == appPkg || !u.rtxt.isFile()) return
        def set = byPkg.computeIfAbsent(u.pkg) { new LinkedHashSet() }
        u.rtxt.eachLine { line -> def m = line =~ /^int(?:\[\])? (\w+) (\w+) /; if (m.find()) set.add(m.group(1) + ' ' + m.group(2)) }
    }
    def unmatched = 0
    byPkg.each { String pkg, Set syms ->
        def byType = new TreeMap()
        syms.each { String s ->
            def (type, name) = s.split(' ')
            def e = table[s]
            if (e == null && type == 'styleable') {
                def m = name =~ /^(\w+)_android_(\w+)$/
                if (m.matches()) e = table['styleable ' + m.group(1) + '_' + m.group(2)]
            }
            if (e == null) {
                // Dropped with a -v30+ dir or left over from an older dependency: a 0 id keeps the
                // library's R class loadable; using it fails with Resources.NotFoundException.
                unmatched++
                if (type == 'styleable') return
                e = ['int', '0']
            }
            byType.computeIfAbsent(type) { [] } << "        public static final ${e[0]} ${name} = ${e[1]};"
        }
        def f = new File(genDir, pkg.replace('.', '/') + '/R.java')
        f.parentFile.mkdirs()
        f.text = "package ${pkg};\n\npublic final class R {\n    private R() {}\n" +
                byType.collect { type, fields -> "    public static final class ${type} {\n        private ${type}() {}\n${fields.join('\n')}\n    }\n" }.join('') +
                "}\n"
    }
    if (unmatched) log.info("android: ${unmatched} library R symbols are not in the app's resource table (-v30+ only, or gone from newer dependencies): ids set to 0")
    log.info("android: wrote R.java for ${appPkg} and ${byPkg.size()} library packages")
    stampFile.text = stamp
}
project.addCompileSourceRoot(genDir.path)

// ---- 5. Robolectric configuration ----
def testOut = new File(project.build.testOutputDirectory)
def cfg = new File(testOut, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def props = new Properties()
props.setProperty('android_merged_manifest', manifest.absolutePath)
props.setProperty('android_resource_apk', apk.absolutePath)
if (assets.isDirectory()) props.setProperty('android_merged_assets', assets.absolutePath)
props.setProperty('android_custom_package', appPkg)
cfg.withWriter { props.store(it, 'written by build/android.groovy') }
def androidAll = project.dependencies.find { it.groupId == 'org.robolectric' && it.artifactId == 'android-all' }
if (androidAll) {
    def jar = tryResolve('org.robolectric:android-all', androidAll.version, 'jar')
    def deps = new Properties()
    deps.setProperty("org.robolectric:android-all:${androidAll.version}", jar.absolutePath)
    new File(testOut, 'robolectric-deps.properties').withWriter { deps.store(it, 'written by build/android.groovy') }
}
