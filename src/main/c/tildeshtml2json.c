/*
 * libtildeshtml2json: the native half of com.drarelia.android.tildes.TildesHtml2Json.
 * Each converter parses a tildes.net page with libxml2's HTML parser, picks its parts with XPath
 * and writes the UTF-8 JSON that the models' $$JsonObjectMapper classes read (or, for the three
 * String methods, the text the caller uses). The markup read is the one that the stand-in server's
 * spec describes (top comment of stubs/tildes-server/tildesserver/TildesServer.java), which follows
 * tildes.net's public markup.
 *
 * Styled text (StyledTextData: plaintext + spans, UTF-16 indices) is made from rendered markdown
 * HTML by styled(). Span types and their extra_data:
 *   link (url) | bold | italic | strikethrough | code | code_block | blockquote (nesting_level,
 *   1 = outermost) | list_item (indentation_level, 1 = outermost list; index = the item's number
 *   in an ordered list, absent in a bullet list) | heading (index = 1..6) | details (open) |
 *   table (index into the owning object's "tables"; covers one U+FFFC placeholder character)
 * Bullets, numbers and quote bars are not in plaintext: the renderer draws them from the spans.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <stdio.h>
#include <libxml/HTMLparser.h>
#include <libxml/HTMLtree.h>
#include <libxml/xpath.h>
#include <libxml/xpathInternals.h>

/* ---------- growable byte buffer and JSON writer ---------- */

typedef struct { char *p; size_t n, cap; } Buf;

static void bput(Buf *b, const char *s, size_t n) {
    if (b->n + n + 1 > b->cap) {
        b->cap = (b->n + n + 1) * 2 + 64;
        b->p = realloc(b->p, b->cap);
    }
    memcpy(b->p + b->n, s, n);
    b->n += n;
    b->p[b->n] = 0;
}
static void bputs(Buf *b, const char *s) { bput(b, s, strlen(s)); }

typedef struct { Buf b; int depth; char first[64]; } JW;

static void jesc(Buf *b, const char *s) {
    char u[8];
    bput(b, "\"", 1);
    for (; *s; s++) {
        unsigned char c = (unsigned char)*s;
        if (c == '"' || c == '\\') { bput(b, "\\", 1); bput(b, s, 1); }
        else if (c == '\n') bput(b, "\\n", 2);
        else if (c == '\r') bput(b, "\\r", 2);
        else if (c == '\t') bput(b, "\\t", 2);
        else if (c < 0x20) { snprintf(u, sizeof u, "\\u%04x", c); bputs(b, u); }
        else if (c < 0x80) bput(b, s, 1);
        else {                      /* a whole UTF-8 sequence, or U+FFFD for a broken one */
            int len = c >= 0xF0 && c < 0xF5 ? 4 : c >= 0xE0 ? 3 : c >= 0xC2 && c < 0xE0 ? 2 : 0, k = 1;
            if (c >= 0xF5) len = 0;
            while (len && k < len && ((unsigned char)s[k] & 0xC0) == 0x80) k++;
            if (len && k == len) { bput(b, s, len); s += len - 1; }
            else bputs(b, "\xEF\xBF\xBD");
        }
    }
    bput(b, "\"", 1);
}
/* k is the key inside an object, NULL for an array element or the top level */
static void jkey(JW *w, const char *k) {
    if (!w->first[w->depth]) bput(&w->b, ",", 1);
    w->first[w->depth] = 0;
    if (k) { jesc(&w->b, k); bput(&w->b, ":", 1); }
}
static void jopen(JW *w, const char *k, const char *c) { jkey(w, k); bputs(&w->b, c); w->first[++w->depth] = 1; }
static void jclose(JW *w, const char *c) { w->depth--; bputs(&w->b, c); }
static void jstr(JW *w, const char *k, const char *v) { jkey(w, k); if (v) jesc(&w->b, v); else bputs(&w->b, "null"); }
static void jnum(JW *w, const char *k, long long v) { char t[32]; jkey(w, k); snprintf(t, sizeof t, "%lld", v); bputs(&w->b, t); }
static void jbool(JW *w, const char *k, int v) { jkey(w, k); bputs(&w->b, v ? "true" : "false"); }

/* ---------- the page, and XPath helpers ---------- */

typedef struct {
    htmlDocPtr doc;
    xmlXPathContextPtr xp;
    struct { void *p; int kind; } *own; int nown, capown;   /* to free when the call ends */
    long long limit;                /* commentsHtml2JsonWithLimit's cap */
    const char *filter;             /* topicsHtml2Json's filter name */
} Ctx;

/* kind: 0 malloc'd, 1 from libxml2, 2 a Styled */
static void *keepk(Ctx *c, void *p, int kind) {
    if (c->nown == c->capown) { c->capown = c->capown * 2 + 16; c->own = realloc(c->own, c->capown * sizeof *c->own); }
    c->own[c->nown].p = p; c->own[c->nown++].kind = kind;
    return p;
}
#define keep(c, p) keepk(c, p, 0)
#define keepx(c, p) keepk(c, p, 1)

/* "has class x", for use inside an XPath predicate */
#define HC(x) "contains(concat(' ',normalize-space(@class),' '),' " x " ')"

static xmlXPathObjectPtr ev(Ctx *c, xmlNodePtr n, const char *xpath) {
    c->xp->node = n ? n : (xmlNodePtr)c->doc;
    return xmlXPathEvalExpression((const xmlChar *)xpath, c->xp);
}

/* the nodes an XPath selects under n, in document order; *cnt gets their number */
static xmlNodePtr *all(Ctx *c, xmlNodePtr n, const char *xpath, int *cnt) {
    xmlXPathObjectPtr o = ev(c, n, xpath);
    int k = (o && o->nodesetval) ? o->nodesetval->nodeNr : 0;
    xmlNodePtr *r = keep(c, calloc(k + 1, sizeof *r));
    if (k) memcpy(r, o->nodesetval->nodeTab, k * sizeof *r);
    xmlXPathFreeObject(o);
    *cnt = k;
    return r;
}
static xmlNodePtr one(Ctx *c, xmlNodePtr n, const char *xpath) {
    int k; xmlNodePtr *r = all(c, n, xpath, &k);
    return k ? r[0] : NULL;
}

/* collapses whitespace runs to one space and trims both ends, in place */
static char *squash(char *s) {
    char *d = s, *p = s;
    int sp = 0;
    for (; *p; p++) {
        if (*p == ' ' || *p == '\n' || *p == '\t' || *p == '\r' || *p == '\f') { sp = 1; continue; }
        if (sp && d != s) *d++ = ' ';
        sp = 0;
        *d++ = *p;
    }
    *d = 0;
    return s;
}

/* string value of an XPath under n, whitespace squashed; "" when nothing matches */
static char *xs(Ctx *c, xmlNodePtr n, const char *xpath) {
    xmlXPathObjectPtr o = ev(c, n, xpath);
    xmlChar *s = o ? xmlXPathCastToString(o) : xmlStrdup((const xmlChar *)"");
    xmlXPathFreeObject(o);
    return squash(keepx(c, s));
}
/* the same, but NULL when empty */
static char *xsn(Ctx *c, xmlNodePtr n, const char *xpath) { char *s = xs(c, n, xpath); return *s ? s : NULL; }
static int xb(Ctx *c, xmlNodePtr n, const char *xpath) {
    xmlXPathObjectPtr o = ev(c, n, xpath);
    int r = o ? xmlXPathCastToBoolean(o) : 0;
    xmlXPathFreeObject(o);
    return r;
}
/* the first integer in the string value ("12 votes", "1,234"), 0 when there is none */
static long long xl(Ctx *c, xmlNodePtr n, const char *xpath) {
    const char *s0 = xs(c, n, xpath), *s = s0;
    long long v = 0; int neg = 0;
    while (*s && !(*s >= '0' && *s <= '9')) s++;
    if (*s && s > s0 && s[-1] == '-') neg = 1;
    for (; *s; s++) {
        if (*s >= '0' && *s <= '9') v = v * 10 + (*s - '0');
        else if (*s != ',') break;
    }
    return neg ? -v : v;
}
static char *attr(Ctx *c, xmlNodePtr n, const char *name) {
    xmlChar *v = n ? xmlGetProp(n, (const xmlChar *)name) : NULL;
    return v ? squash(keepx(c, v)) : NULL;
}

/* ---------- styled text: rendered markdown HTML -> plaintext + spans (+ tables) ---------- */

typedef struct {
    const char *type;
    int start, end;           /* UTF-16 offsets; end -1 while the element is open */
    char *url;
    int index, ind, nest, open; /* -1 = absent */
} Span;

struct Table;
typedef struct Styled {
    Buf t; int u16;                 /* plaintext, and its length in UTF-16 units */
    Span *sp; int nsp, capsp;
    struct Table *tb; int ntb, captb;
    int pre, quote, list, cell;     /* nesting while walking */
} Styled;
typedef struct Table { int rows, cols; Styled *cells; } Table;

static int u16len(const char *s, size_t n) {
    int k = 0;
    for (size_t i = 0; i < n; i++) {
        unsigned char b = (unsigned char)s[i];
        if ((b & 0xC0) != 0x80) k += (b >= 0xF0) ? 2 : 1;
    }
    return k;
}
static void sadd(Styled *st, const char *s, size_t n) { bput(&st->t, s, n); st->u16 += u16len(s, n); }

/* drops trailing spaces (and newlines too when nl), keeping closed spans inside the text */
static void strim(Styled *st, int nl) {
    while (st->t.n && (st->t.p[st->t.n - 1] == ' ' || (nl && st->t.p[st->t.n - 1] == '\n'))) {
        st->t.p[--st->t.n] = 0;
        st->u16--;
    }
    for (int i = 0; i < st->nsp; i++) {
        if (st->sp[i].start > st->u16) st->sp[i].start = st->u16;
        if (st->sp[i].end > st->u16) st->sp[i].end = st->u16;
    }
}
/* ends the text with at least n newlines, unless it is empty */
static void sbreak(Styled *st, int n) {
    strim(st, 0);
    if (!st->t.n) return;
    int have = 0;
    while (have < (int)st->t.n && st->t.p[st->t.n - 1 - have] == '\n') have++;
    while (have++ < n) sadd(st, "\n", 1);
}
static int sopen(Styled *st, const char *type) {
    if (st->nsp == st->capsp) { st->capsp = st->capsp * 2 + 8; st->sp = realloc(st->sp, st->capsp * sizeof *st->sp); }
    Span *s = &st->sp[st->nsp];
    memset(s, 0, sizeof *s);
    s->type = type; s->start = st->u16; s->end = -1;
    s->index = s->ind = s->nest = s->open = -1;
    return st->nsp++;
}
/* closes span i at the end of the text, leaving trailing whitespace outside it */
static void sclose(Styled *st, int i) {
    size_t n = st->t.n; int u = st->u16;
    while (n && (st->t.p[n - 1] == ' ' || st->t.p[n - 1] == '\n')) { n--; u--; }
    st->sp[i].end = u < st->sp[i].start ? st->sp[i].start : u;
}

static void walk(Styled *st, xmlNodePtr n);

static int isname(xmlNodePtr n, const char *name) { return n->type == XML_ELEMENT_NODE && !xmlStrcasecmp(n->name, (const xmlChar *)name); }

static void stable(Styled *st, xmlNodePtr tbl) {
    Table t = { 0, 0, NULL };
    struct { int row, col; Styled s; } *cl = NULL;
    int n = 0, cap = 0;
    /* rows: tr children of the table or of its thead/tbody/tfoot */
    for (xmlNodePtr a = tbl->children; a; a = a->next) {
        xmlNodePtr rows = isname(a, "tr") ? a : a->children;
        for (xmlNodePtr r = rows; r; r = isname(a, "tr") ? NULL : r->next) {
            if (!isname(r, "tr")) continue;
            int col = 0;
            for (xmlNodePtr d = r->children; d; d = d->next) {
                if (!isname(d, "td") && !isname(d, "th")) continue;
                if (n == cap) { cap = cap * 2 + 8; cl = realloc(cl, cap * sizeof *cl); }
                memset(&cl[n], 0, sizeof cl[n]);
                cl[n].row = t.rows; cl[n].col = col++;
                cl[n].s.cell = 1;
                for (xmlNodePtr k = d->children; k; k = k->next) walk(&cl[n].s, k);
                strim(&cl[n].s, 1);
                n++;
            }
            if (col > t.cols) t.cols = col;
            t.rows++;
        }
    }
    /* cells are row-major, rows*cols of them; a short row is padded with empty cells */
    t.cells = calloc((size_t)t.rows * t.cols + 1, sizeof *t.cells);
    for (int i = 0; i < n; i++) t.cells[cl[i].row * t.cols + cl[i].col] = cl[i].s;
    free(cl);
    if (st->ntb == st->captb) { st->captb = st->captb * 2 + 4; st->tb = realloc(st->tb, st->captb * sizeof *st->tb); }
    st->tb[st->ntb] = t;
    sbreak(st, 2);
    int s = sopen(st, "table");
    st->sp[s].index = st->ntb++;
    sadd(st, "\xEF\xBF\xBC", 3);   /* U+FFFC, where the table view goes */
    st->sp[s].end = st->u16;
    sbreak(st, 2);
}

static void walk(Styled *st, xmlNodePtr n) {
    if (n->type == XML_TEXT_NODE || n->type == XML_CDATA_SECTION_NODE) {
        const char *s = (const char *)n->content;
        if (!s) return;
        if (st->pre) { sadd(st, s, strlen(s)); return; }
        for (; *s; s++) {
            if (*s == ' ' || *s == '\n' || *s == '\t' || *s == '\r' || *s == '\f') {
                if (st->t.n && st->t.p[st->t.n - 1] != ' ' && st->t.p[st->t.n - 1] != '\n') sadd(st, " ", 1);
            } else sadd(st, s, 1);
        }
        return;
    }
    if (n->type != XML_ELEMENT_NODE) return;
    const char *nm = (const char *)n->name;
    if (!strcasecmp(nm, "script") || !strcasecmp(nm, "style")) return;
    if (!strcasecmp(nm, "br")) { strim(st, 0); sadd(st, "\n", 1); return; }
    if (!strcasecmp(nm, "table") && !st->cell) { stable(st, n); return; }
    /* a table drawn as text (where no table list goes with the text): cells apart by a tab */
    if ((!strcasecmp(nm, "td") || !strcasecmp(nm, "th")) && st->t.n && st->t.p[st->t.n - 1] != '\n') {
        strim(st, 0);
        sadd(st, "\t", 1);
    }

    const char *type = NULL;
    int brk = 0, s = -1;
    if (!strcasecmp(nm, "a") && xmlHasProp(n, (const xmlChar *)"href")) type = "link";
    else if (!strcasecmp(nm, "strong") || !strcasecmp(nm, "b")) type = "bold";
    else if (!strcasecmp(nm, "em") || !strcasecmp(nm, "i")) type = "italic";
    else if (!strcasecmp(nm, "del") || !strcasecmp(nm, "s") || !strcasecmp(nm, "strike")) type = "strikethrough";
    else if (!strcasecmp(nm, "code")) type = st->pre ? NULL : "code";
    else if (!strcasecmp(nm, "pre")) { type = "code_block"; brk = 2; }
    else if (!strcasecmp(nm, "blockquote")) { type = "blockquote"; brk = 2; }
    else if (!strcasecmp(nm, "li")) { type = "list_item"; brk = 1; }
    else if (!strcasecmp(nm, "details")) { type = "details"; brk = 2; }
    else if (nm[0] == 'h' && nm[1] >= '1' && nm[1] <= '6' && !nm[2]) { type = "heading"; brk = 2; }
    else if (!strcasecmp(nm, "ul") || !strcasecmp(nm, "ol")) brk = st->list ? 1 : 2;
    else if (!strcasecmp(nm, "p")) brk = st->list ? 1 : 2;
    else if (!strcasecmp(nm, "summary") || !strcasecmp(nm, "tr")) brk = 1;
    else if (!strcasecmp(nm, "div") || !strcasecmp(nm, "hr") || !strcasecmp(nm, "table") || !strcasecmp(nm, "section")
             || !strcasecmp(nm, "article") || !strcasecmp(nm, "header") || !strcasecmp(nm, "footer")) brk = 2;

    if (brk) sbreak(st, brk);
    if (type) {
        s = sopen(st, type);
        Span *p = &st->sp[s];
        if (!strcmp(type, "link")) {
            p->url = (char *)xmlGetProp(n, (const xmlChar *)"href");
        } else if (!strcmp(type, "heading")) {
            p->index = nm[1] - '0';
        } else if (!strcmp(type, "blockquote")) {
            p->nest = st->quote + 1;
        } else if (!strcmp(type, "details")) {
            p->open = xmlHasProp(n, (const xmlChar *)"open") != NULL;
        } else if (!strcmp(type, "list_item")) {
            p->ind = st->list ? st->list : 1;
            xmlNodePtr par = n->parent;
            if (par && isname(par, "ol")) {
                xmlChar *v = xmlGetProp(par, (const xmlChar *)"start");
                int num = v ? atoi((const char *)v) : 1;
                xmlFree(v);
                for (xmlNodePtr q = par->children; q && q != n; q = q->next) if (isname(q, "li")) num++;
                p->index = num;
            }
        }
    }
    int ul = !strcasecmp(nm, "ul") || !strcasecmp(nm, "ol"), bq = type && !strcmp(type, "blockquote"), pr = !strcasecmp(nm, "pre");
    st->list += ul; st->quote += bq; st->pre += pr;
    for (xmlNodePtr k = n->children; k; k = k->next) walk(st, k);
    st->list -= ul; st->quote -= bq; st->pre -= pr;
    if (s >= 0) sclose(st, s);
    if (brk) sbreak(st, brk);
}

/* the styled text of the children of n (NULL: empty); notables: tables as text, not spans */
static Styled *styled(Ctx *c, xmlNodePtr n, int notables) {
    Styled *st = keepk(c, calloc(1, sizeof *st), 2);
    st->cell = notables;
    if (n) for (xmlNodePtr k = n->children; k; k = k->next) walk(st, k);
    strim(st, 1);
    return st;
}

static void wstyled(JW *w, const char *key, Styled *st) {
    jopen(w, key, "{");
    jstr(w, "plaintext", st->t.p ? st->t.p : "");
    jopen(w, "spans", "[");
    for (int i = 0; i < st->nsp; i++) {
        Span *s = &st->sp[i];
        if (s->end <= s->start && strcmp(s->type, "table")) continue;   /* empty: nothing to style */
        jopen(w, NULL, "{");
        jstr(w, "span_type", s->type);
        jnum(w, "start_index_utf16", s->start);
        jnum(w, "length_utf16", s->end - s->start);
        if (s->url || s->index >= 0 || s->ind >= 0 || s->nest >= 0 || s->open >= 0) {
            jopen(w, "extra_data", "{");
            if (s->url) jstr(w, "url", s->url);
            if (s->index >= 0) jnum(w, "index", s->index);
            if (s->ind >= 0) jnum(w, "indentation_level", s->ind);
            if (s->nest >= 0) jnum(w, "nesting_level", s->nest);
            if (s->open >= 0) jbool(w, "open", s->open);
            jclose(w, "}");
        }
        jclose(w, "}");
    }
    jclose(w, "]");
    jclose(w, "}");
}
static void wtables(JW *w, const char *key, Styled *st) {
    jopen(w, key, "[");
    for (int i = 0; i < st->ntb; i++) {
        Table *t = &st->tb[i];
        jopen(w, NULL, "{");
        jnum(w, "rows", t->rows);
        jnum(w, "columns", t->cols);
        jopen(w, "cells_styled", "[");
        for (int j = 0; j < t->rows * t->cols; j++) wstyled(w, NULL, &t->cells[j]);
        jclose(w, "]");
        jclose(w, "}");
    }
    jclose(w, "]");
}
static void sfree(Styled *st) {
    for (int i = 0; i < st->nsp; i++) xmlFree(st->sp[i].url);
    for (int i = 0; i < st->ntb; i++) {
        for (int j = 0; j < st->tb[i].rows * st->tb[i].cols; j++) sfree(&st->tb[i].cells[j]);
        free(st->tb[i].cells);
    }
    free(st->t.p); free(st->sp); free(st->tb);
}

/* ---------- the converters ---------- */

static int hasclass(xmlNodePtr n, const char *cls) {
    xmlChar *v = n ? xmlGetProp(n, (const xmlChar *)"class") : NULL;
    int r = 0;
    size_t k = strlen(cls);
    for (const char *p = (const char *)v; p && *p && !r;) {
        while (*p == ' ' || *p == '\t' || *p == '\n') p++;
        const char *q = p;
        while (*q && *q != ' ' && *q != '\t' && *q != '\n') q++;
        r = (size_t)(q - p) == k && !strncmp(p, cls, k);
        p = q;
    }
    xmlFree(v);
    return r;
}

/* the HTML inside n, as UTF-8 */
static char *inner(Ctx *c, xmlNodePtr n) {
    if (!n) return NULL;
    xmlOutputBufferPtr o = xmlAllocOutputBuffer(NULL);
    for (xmlNodePtr k = n->children; k; k = k->next) htmlNodeDumpFormatOutput(o, c->doc, k, "UTF-8", 0);
    xmlOutputBufferFlush(o);
    char *r = strdup((const char *)xmlOutputBufferGetContent(o));
    xmlOutputBufferClose(o);
    return keep(c, r);
}

/* a list of strings: the words of s split on sep (empty words dropped) */
static void wsplit(JW *w, const char *key, const char *s, char sep) {
    jopen(w, key, "[");
    while (s && *s) {
        while (*s == sep || *s == ' ') s++;
        const char *q = s;
        while (*q && *q != sep) q++;
        const char *e = q;
        while (e > s && e[-1] == ' ') e--;
        if (e > s) {
            char *t = strndup(s, e - s);
            jstr(w, NULL, t);
            free(t);
        }
        s = q;
    }
    jclose(w, "]");
}
/* a list of the squashed texts of the nodes an XPath selects */
static void wtexts(Ctx *c, JW *w, const char *key, xmlNodePtr n, const char *xpath) {
    int k; xmlNodePtr *r = all(c, n, xpath, &k);
    jopen(w, key, "[");
    for (int i = 0; i < k; i++) jstr(w, NULL, xs(c, r[i], "string(.)"));
    jclose(w, "]");
}

/* csrf_token, logged_out, notification_counts of a full page (section 1 of the server's spec) */
static void wpage(Ctx *c, JW *w) {
    jstr(w, "csrf_token", xsn(c, NULL, "string(//meta[@name='csrftoken']/@content)"));
    jkey(w, "logged_out");
    /* no site header at all (an empty or foreign page): unknown */
    if (!xb(c, NULL, "boolean(//header[@id='site-header'] | //*[" HC("logged-in-user-info") "] | //*[" HC("logged-out-user-info") "])"))
        bputs(&w->b, "null");
    else bputs(&w->b, xb(c, NULL, "boolean(//*[" HC("logged-in-user-info") "])") ? "false" : "true");
    jopen(w, "notification_counts", "{");
    jnum(w, "unread_comments", xl(c, NULL, "string(//a[" HC("logged-in-user-alert") " and @href='/notifications/unread'])"));
    jnum(w, "unread_messages", xl(c, NULL, "string(//a[" HC("logged-in-user-alert") " and @href='/messages/unread'])"));
    jclose(w, "}");
}
static void wpaging(Ctx *c, JW *w) {
    jstr(w, "next_url", xsn(c, NULL, "string(//a[@id='next-page']/@href)"));
    jstr(w, "prev_url", xsn(c, NULL, "string(//a[@id='prev-page']/@href)"));
}
static void wlabels(Ctx *c, JW *w) {
    wtexts(c, w, "allowed_comment_labels", NULL, "//template[@id='comment-label-options']//@data-label-name");
}

static void wtags(Ctx *c, JW *w, xmlNodePtr art, const char *xpath) {
    int k; xmlNodePtr *r = all(c, art, xpath, &k);
    jopen(w, "tags", "[");
    for (int i = 0; i < k; i++) {
        jopen(w, NULL, "{");
        jstr(w, "value", xs(c, r[i], "string(.)"));
        jnum(w, "index", i);
        jnum(w, "row", 0);
        jclose(w, "}");
    }
    jclose(w, "]");
}
/* voting and the bookmark/ignore buttons, shared by list topics and the topic page */
static void wtopicbuttons(Ctx *c, JW *w, xmlNodePtr a) {
    jnum(w, "votes", xl(c, a, "string(.//div[" HC("topic-voting") "]//span[" HC("topic-voting-votes") "])"));
    jbool(w, "can_vote", xb(c, a, "boolean(.//div[" HC("topic-voting") "]//button)"));
    jbool(w, "voted", hasclass(a, "is-topic-voted") || xb(c, a, "boolean(.//div[" HC("topic-voting") "]//button[" HC("btn-used") "])"));
    jbool(w, "can_bookmark", xb(c, a, "boolean(.//menu[" HC("post-buttons") "]//button[@name='bookmark'])"));
    jbool(w, "bookmarked", hasclass(a, "is-topic-bookmarked") || xb(c, a, "boolean(.//menu[" HC("post-buttons") "]//button[@name='bookmark' and " HC("btn-post-action-used") "])"));
    jbool(w, "can_ignore", xb(c, a, "boolean(.//menu[" HC("post-buttons") "]//button[@name='ignore'])"));
    jbool(w, "ignored", hasclass(a, "is-topic-ignored") || xb(c, a, "boolean(.//menu[" HC("post-buttons") "]//button[@name='ignore' and " HC("btn-post-action-used") "])"));
    jbool(w, "visited_link", hasclass(a, "is-topic-visited-link"));
    jbool(w, "visited_comments", hasclass(a, "is-topic-visited-comments"));
}

/* Topic: an article.topic in a listing or on a profile (section 3) */
static void wtopic(Ctx *c, JW *w, const char *key, xmlNodePtr a) {
    jopen(w, key, "{");
    jstr(w, "id", attr(c, a, "data-topic-id36"));
    jstr(w, "title", xs(c, a, "string(.//h1[" HC("topic-title") "])"));
    jstr(w, "url", xs(c, a, "string(.//h1[" HC("topic-title") "]/a/@href)"));
    jstr(w, "comments_url", xs(c, a, "string(.//div[" HC("topic-info-comments") "]/a[not(" HC("topic-info-comments-new") ")]/@href)"));
    const char *g = attr(c, a, "data-group");
    if (!g && c->filter) {          /* a group's listing: the group is the filter's first part */
        char *f = keep(c, strdup(c->filter + (c->filter[0] == '~')));
        f[strcspn(f, "/")] = 0;
        g = f;
    }
    jstr(w, "group", g);
    jstr(w, "content_metadata", xsn(c, a, "string(.//span[" HC("topic-content-metadata") "])"));
    jstr(w, "source_site_name", xsn(c, a, "string(.//div[" HC("topic-info-source") "]/@title)"));
    jstr(w, "source_site_icon", xsn(c, a, "string(.//div[" HC("topic-info-source") "]//@data-site-icon)"));
    jstr(w, "posted_time_ago_abbreviated", xsn(c, a, "string(.//footer[" HC("topic-info") "]//time/@data-abbreviated)"));
    jstr(w, "posted_by_user", attr(c, a, "data-topic-posted-by"));
    jnum(w, "comment_count", xl(c, a, "string(.//div[" HC("topic-info-comments") "]/a[not(" HC("topic-info-comments-new") ")])"));
    jnum(w, "new_comment_count", xl(c, a, "string(.//div[" HC("topic-info-comments") "]/a[" HC("topic-info-comments-new") "])"));
    wtopicbuttons(c, w, a);
    jbool(w, "official", hasclass(a, "is-topic-official"));
    wtags(c, w, a, ".//ul[" HC("topic-tags") "]/li");
    jstr(w, "text_html", inner(c, one(c, a, ".//div[" HC("topic-text-excerpt-body") "]")));
    jstr(w, "text_plain", xsn(c, a, "string(.//details[" HC("topic-text-excerpt") "]/summary)"));
    jclose(w, "}");
}

/* Comment: an article.comment (section 5), or just a body (a preview) when a is NULL.
   Only the comment's own header and body count, not those of the replies nested in it. */
static void wcomment(Ctx *c, JW *w, const char *key, xmlNodePtr a, xmlNodePtr body) {
    jopen(w, key, "{");
    if (a) {
        jstr(w, "id", attr(c, a, "data-comment-id36"));
        jstr(w, "topic_id", attr(c, a, "data-topic-id36"));
        jstr(w, "group", attr(c, a, "data-group"));
        const char *au = attr(c, a, "data-comment-author");
        jstr(w, "author", au ? au : xsn(c, a, "string(header/*[" HC("link-user") "])"));
        jstr(w, "parent_author", xsn(c, a, "string(@data-comment-parent-author)"));
        jstr(w, "posted_datetime", xsn(c, a, "string(header/time/@datetime)"));
        jstr(w, "posted_datetime_abbreviated", xsn(c, a, "string(header/time/@data-abbreviated)"));
        jstr(w, "edited_at", xsn(c, a, "string(header/span[" HC("comment-edited-time") "]/time/@datetime)"));
        jnum(w, "votes", xl(c, a, "string(header/div[" HC("comment-votes") "])"));
        jnum(w, "depth", xl(c, a, "string(@data-comment-depth)"));
#define BTN(n) "boolean(div[" HC("comment-itself") "]/menu[" HC("post-buttons") "]/li/button[@name='" n "'])"
        jbool(w, "can_vote", xb(c, a, BTN("vote")));
        jbool(w, "can_label", xb(c, a, BTN("label")));
        jbool(w, "can_reply", xb(c, a, BTN("reply")));
        jbool(w, "can_edit", xb(c, a, BTN("edit")));
        jbool(w, "voted", hasclass(a, "is-comment-voted") || xb(c, a, "boolean(div[" HC("comment-itself") "]/menu/li/button[@name='vote' and " HC("btn-post-action-used") "])"));
        jbool(w, "deleted", hasclass(a, "is-comment-deleted"));
        jbool(w, "removed", hasclass(a, "is-comment-removed"));
        jbool(w, "exemplary", hasclass(a, "is-comment-exemplary"));
        jbool(w, "is_by_op", hasclass(a, "is-comment-by-op"));
        jbool(w, "is_new", hasclass(a, "is-comment-new"));
        jbool(w, "collapsed", hasclass(a, "is-comment-collapsed"));
        jbool(w, "collapsed_individual", hasclass(a, "is-comment-collapsed-individual"));
        if (!body) body = one(c, a, "div[" HC("comment-itself") "]/div[" HC("comment-text") "]");
    }
    wtexts(c, w, "exemplary_reasons", a, a ? "ul[" HC("comment-exemplary-reasons") "]/li" : "/..");
    wsplit(w, "user_labels", a ? attr(c, a, "data-comment-user-labels") : NULL, ' ');
    Styled *st = styled(c, body, 0);
    jstr(w, "body_html", body ? inner(c, body) : "");
    wstyled(w, "body_styled", st);
    wtables(w, "tables", st);
    jclose(w, "}");
}

static void c_styled(Ctx *c, JW *w) {
    /* the topic edit answer is a div.topic-full-text; anything else: the whole body. StyledTextData
       has no table list, so tables stay in the text */
    xmlNodePtr n = one(c, NULL, "//div[" HC("topic-full-text") "]");
    wstyled(w, NULL, styled(c, n ? n : one(c, NULL, "//body"), 1));
}

static void c_topics(Ctx *c, JW *w) {
    jopen(w, NULL, "{");
    int k; xmlNodePtr *t = all(c, NULL, "//ol[" HC("topic-listing") "]/li/article[" HC("topic") "]", &k);
    jopen(w, "topics", "[");
    for (int i = 0; i < k; i++) wtopic(c, w, NULL, t[i]);
    jclose(w, "]");
    wpaging(c, w);
    xmlNodePtr o = one(c, NULL, "//div[" HC("listing-options") "]");
    jopen(w, "sort", "{");
    jstr(w, "order", attr(c, o, "data-order"));
    jstr(w, "period", attr(c, o, "data-period"));
    jstr(w, "scope", attr(c, o, "data-scope"));
    jbool(w, "is_default", xb(c, o, "string(@data-is-default)='true'"));
    jclose(w, "}");
    wpage(c, w);
    jclose(w, "}");
}

static void c_comments(Ctx *c, JW *w) {
    jopen(w, NULL, "{");
    xmlNodePtr a = one(c, NULL, "//article[" HC("topic-full") "]");
    if (a) {
        jopen(w, "op", "{");
        jstr(w, "id", attr(c, a, "data-topic-id36"));
        jstr(w, "title", xs(c, a, "string(.//h1[" HC("topic-full-title") "])"));
        const char *g = attr(c, a, "data-group"), *id = attr(c, a, "data-topic-id36");
        char *url = xsn(c, a, "string(.//div[" HC("topic-full-link") "]/a/@href)");
        if (!url) {                 /* a text topic: its permalink, relative */
            url = keep(c, malloc(strlen(g ? g : "") + strlen(id ? id : "") + 4));
            sprintf(url, "/~%s/%s", g ? g : "", id ? id : "");
        }
        jstr(w, "url", url);
        jstr(w, "group", g);
        jstr(w, "posted_by_user", attr(c, a, "data-topic-posted-by"));
        jstr(w, "posted_datetime", xsn(c, a, "string(.//div[" HC("topic-full-byline") "]/time/@datetime)"));
        jstr(w, "posted_datetime_abbreviated", xsn(c, a, "string(.//div[" HC("topic-full-byline") "]/time/@data-abbreviated)"));
        jstr(w, "source_site_icon", xsn(c, a, "string(.//div[" HC("topic-full-link") "]//@data-site-icon)"));
        wtopicbuttons(c, w, a);
        jbool(w, "can_reply", xb(c, NULL, "boolean(//form[@id='new-comment'])"));
        jstr(w, "cannot_reply_reason", xsn(c, NULL, "string(//p[" HC("topic-comments-cannot-reply") "])"));
        jbool(w, "scheduled", hasclass(a, "is-topic-scheduled"));
        jbool(w, "locked", hasclass(a, "is-topic-locked"));
        jbool(w, "deleted", hasclass(a, "is-topic-deleted"));
        jbool(w, "removed", hasclass(a, "is-topic-removed"));
        jnum(w, "comment_count", xl(c, NULL, "string(//span[" HC("topic-comments-count") "])"));
        wtags(c, w, a, ".//ul[" HC("topic-full-tags") "]/li");
        xmlNodePtr body = one(c, a, ".//div[" HC("topic-full-text") "]");
        Styled *st = styled(c, body, 0);
        jstr(w, "text_html", inner(c, body));
        wstyled(w, "text_styled", st);
        wtables(w, "tables", st);
        jclose(w, "}");
    }
    int k; xmlNodePtr *r = all(c, NULL, "//ol[@id='comments']//article[" HC("comment") "]", &k);
    jopen(w, "comments", "[");
    for (int i = 0; i < k && i < c->limit; i++) wcomment(c, w, NULL, r[i], NULL);
    jclose(w, "]");
    wlabels(c, w);
    wpage(c, w);
    jclose(w, "}");
}

/* one comment: metadata from the first article.comment, body from the first div.comment-text */
static void c_comment(Ctx *c, JW *w) {
    xmlNodePtr a = one(c, NULL, "//article[" HC("comment") "]");
    xmlNodePtr b = a ? NULL : one(c, NULL, "//div[" HC("comment-text") "]");
    wcomment(c, w, NULL, a, b);
}

static void c_topicvote(Ctx *c, JW *w) {
    jopen(w, NULL, "{");
    jnum(w, "votes", xl(c, NULL, "string(//span[" HC("topic-voting-votes") "])"));
    jclose(w, "}");
}
static void c_commentvote(Ctx *c, JW *w) {
    jopen(w, NULL, "{");
    jnum(w, "votes", xl(c, NULL, "string(//div[" HC("comment-votes") "])"));
    jclose(w, "}");
}

static void c_submitstart(Ctx *c, JW *w) {
    jopen(w, NULL, "{");
    wsplit(w, "tags", xs(c, NULL, "string(//input[@name='tags']/@data-js-autocomplete-suggestions)"), ',');
    jclose(w, "}");
}

static void c_conversation(Ctx *c, JW *w) {
    jopen(w, NULL, "{");
    jstr(w, "subject", xsn(c, NULL, "string(//h1[" HC("conversation-subject") "])"));
    int k; xmlNodePtr *r = all(c, NULL, "//ol[" HC("conversation-messages") "]//article[" HC("comment") "]", &k);
    jopen(w, "comments", "[");
    for (int i = 0; i < k; i++) wcomment(c, w, NULL, r[i], NULL);
    jclose(w, "]");
    wpage(c, w);
    jclose(w, "}");
}

static void c_inbox(Ctx *c, JW *w) {
    jopen(w, NULL, "{");
    int k; xmlNodePtr *r = all(c, NULL, "//ol[" HC("conversation-list") "]/li", &k);
    jopen(w, "conversations", "[");
    for (int i = 0; i < k; i++) {
        jopen(w, NULL, "{");
        jstr(w, "id", attr(c, r[i], "data-conversation-id36"));
        jstr(w, "subject", xs(c, r[i], "string(.//a[" HC("conversation-subject") "])"));
        jstr(w, "user", xsn(c, r[i], "string(.//span[" HC("conversation-participant") "])"));
        jnum(w, "message_count", xl(c, r[i], "string(.//span[" HC("conversation-message-count") "])"));
        jstr(w, "last_message_date", xsn(c, r[i], "string(.//time/@datetime)"));
        jstr(w, "last_message_date_abbreviated", xsn(c, r[i], "string(.//time/@data-abbreviated)"));
        jbool(w, "is_unread", hasclass(r[i], "is-conversation-unread"));
        jbool(w, "sentOnly", hasclass(r[i], "is-conversation-sent-only"));
        jclose(w, "}");
    }
    jclose(w, "]");
    wpage(c, w);
    jclose(w, "}");
}

static void c_notifications(Ctx *c, JW *w) {
    jopen(w, NULL, "{");
    int k; xmlNodePtr *r = all(c, NULL, "//ol[" HC("post-listing-notifications") "]/li", &k);
    jopen(w, "replies", "[");
    for (int i = 0; i < k; i++) {
        jopen(w, NULL, "{");
        wcomment(c, w, "comment", one(c, r[i], "article[" HC("comment") "]"), NULL);
        jbool(w, "is_reply_to_comment", xb(c, r[i], "@data-notification-type='comment_reply'"));
        jstr(w, "topic_url", xsn(c, r[i], "string(.//a[" HC("notification-topic-link") "]/@href)"));
        jstr(w, "topic_id", xsn(c, r[i], "string(.//a[" HC("notification-topic-link") "]/@data-topic-id36)"));
        jstr(w, "topic_title", xsn(c, r[i], "string(.//a[" HC("notification-topic-link") "])"));
        jbool(w, "can_mark_read", hasclass(r[i], "is-notification-unread"));
        jclose(w, "}");
    }
    jclose(w, "]");
    wlabels(c, w);
    wpaging(c, w);
    wpage(c, w);
    jclose(w, "}");
}

static void c_profile(Ctx *c, JW *w) {
    jopen(w, NULL, "{");
    int k; xmlNodePtr *r = all(c, NULL, "//ol[" HC("post-listing") "]/li[@data-type]", &k);
    jopen(w, "models", "[");
    for (int i = 0; i < k; i++) {
        const char *type = attr(c, r[i], "data-type");
        jopen(w, NULL, "{");
        jstr(w, "type", type);
        xmlNodePtr t = one(c, r[i], "article[" HC("topic") "]"), m = one(c, r[i], "article[" HC("comment") "]");
        if (t) wtopic(c, w, "topic", t);
        if (m) wcomment(c, w, "comment", m, NULL);
        jstr(w, "parent_topic_id", xsn(c, r[i], "string(.//a[" HC("post-listing-topic-link") "]/@data-topic-id36)"));
        jstr(w, "parent_topic_title", xsn(c, r[i], "string(.//a[" HC("post-listing-topic-link") "])"));
        jstr(w, "parent_topic_url", xsn(c, r[i], "string(.//a[" HC("post-listing-topic-link") "]/@href)"));
        jclose(w, "}");
    }
    jclose(w, "]");
    wlabels(c, w);
    wpaging(c, w);
    wpage(c, w);
    jclose(w, "}");
}

static void c_groups(Ctx *c, JW *w) {
    jopen(w, NULL, "{");
    int k; xmlNodePtr *r = all(c, NULL, "//tr[" HC("group-list-item") "]", &k);
    jopen(w, "groups", "[");
    for (int i = 0; i < k; i++) {
        jopen(w, NULL, "{");
        jstr(w, "name", attr(c, r[i], "data-group"));
        jstr(w, "description", xsn(c, r[i], "string(.//p[" HC("group-list-description") "])"));
        jstr(w, "activity_text", xsn(c, r[i], "string(.//td[" HC("group-list-activity") "])"));
        jbool(w, "is_subscribed", xb(c, r[i], "boolean(.//button[" HC("group-subscription-button") " and " HC("btn-used") "])"));
        jclose(w, "}");
    }
    jclose(w, "]");
    jclose(w, "}");
}

/* the String converters */
static char *s_csrf(Ctx *c) {
    char *t = xsn(c, NULL, "string(//meta[@name='csrftoken']/@content)");
    return t ? t : xsn(c, NULL, "string(//input[@name='csrf_token']/@value)");
}
static char *s_title(Ctx *c) { return xsn(c, NULL, "string(//title)"); }
/* the textarea's text as it stands (entities decoded, whitespace kept), less the newline that HTML
   drops after <textarea> */
static char *s_markdown(Ctx *c) {
    xmlNodePtr n = one(c, NULL, "//textarea[@name='markdown']");
    if (!n) return NULL;
    char *t = keepx(c, xmlNodeGetContent(n));
    return t && t[0] == '\n' ? t + 1 : t;
}

/* ---------- JNI ---------- */

typedef void (*Conv)(Ctx *c, JW *w);

static void load(JNIEnv *e, jbyteArray html, Ctx *c) {
    memset(c, 0, sizeof *c);
    jsize n = html ? (*e)->GetArrayLength(e, html) : 0;
    char *b = malloc(n + 1);
    if (n) (*e)->GetByteArrayRegion(e, html, 0, n, (jbyte *)b);
    b[n] = 0;
    c->doc = htmlReadMemory(n ? b : "<html></html>", n ? n : 13, NULL, "UTF-8",
                            HTML_PARSE_RECOVER | HTML_PARSE_NOERROR | HTML_PARSE_NOWARNING | HTML_PARSE_NONET);
    free(b);
    if (!c->doc) c->doc = htmlReadMemory("<html></html>", 13, NULL, "UTF-8", HTML_PARSE_NOERROR);
    c->xp = xmlXPathNewContext(c->doc);
}
static void unload(Ctx *c) {
    for (int i = 0; i < c->nown; i++) {
        if (c->own[i].kind == 1) xmlFree(c->own[i].p);
        else { if (c->own[i].kind == 2) sfree(c->own[i].p); free(c->own[i].p); }
    }
    free(c->own);
    xmlXPathFreeContext(c->xp);
    xmlFreeDoc(c->doc);
}

static jbyteArray run(JNIEnv *e, jbyteArray html, Conv f, long long limit, jstring filter) {
    Ctx c; JW w;
    load(e, html, &c);
    c.limit = limit;
    c.filter = filter ? (*e)->GetStringUTFChars(e, filter, NULL) : NULL;
    memset(&w, 0, sizeof w);
    w.first[0] = 1;
    f(&c, &w);
    if (filter) (*e)->ReleaseStringUTFChars(e, filter, c.filter);
    unload(&c);
    jbyteArray r = (*e)->NewByteArray(e, (jsize)w.b.n);
    if (r) (*e)->SetByteArrayRegion(e, r, 0, (jsize)w.b.n, (const jbyte *)w.b.p);
    free(w.b.p);
    return r;
}

/* a Java String from UTF-8 (NewStringUTF would read modified UTF-8); NULL stays NULL */
static jstring jstring8(JNIEnv *e, const char *s) {
    if (!s) return NULL;
    size_t n = strlen(s), k = 0;
    jchar *u = malloc((n + 1) * sizeof *u);
    for (size_t i = 0; i < n;) {
        unsigned char b = (unsigned char)s[i];
        unsigned int cp; int len;
        if (b < 0x80) { cp = b; len = 1; }
        else if (b >= 0xF0) { cp = b & 7; len = 4; }
        else if (b >= 0xE0) { cp = b & 15; len = 3; }
        else { cp = b & 31; len = 2; }
        for (int j = 1; j < len && i + j < n; j++) cp = (cp << 6) | (s[i + j] & 63);
        i += len;
        if (cp >= 0x10000) { cp -= 0x10000; u[k++] = 0xD800 | (cp >> 10); u[k++] = 0xDC00 | (cp & 0x3FF); }
        else u[k++] = (jchar)cp;
    }
    jstring r = (*e)->NewString(e, u, (jsize)k);
    free(u);
    return r;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    xmlInitParser();
    return JNI_VERSION_1_6;
}

#define J(name) JNICALL Java_com_drarelia_android_tildes_TildesHtml2Json_##name
#define BYTES(name, fn) \
    JNIEXPORT jbyteArray J(name)(JNIEnv *e, jclass k, jbyteArray h) { return run(e, h, fn, 0, NULL); }
#define STRING(name, fn) \
    JNIEXPORT jstring J(name)(JNIEnv *e, jclass k, jbyteArray h) { \
        Ctx c; load(e, h, &c); jstring r = jstring8(e, fn(&c)); unload(&c); return r; }

BYTES(html2StyledTextJson, c_styled)
BYTES(topicVoteResponseHtml2Json, c_topicvote)
BYTES(commentVoteResponseHtml2Json, c_commentvote)
BYTES(singleCommentHtml2Json, c_comment)
BYTES(commentPreviewHtml2Json, c_comment)
BYTES(commentEditHtml2Json, c_comment)
BYTES(submitStartHtml2Json, c_submitstart)
BYTES(conversationHtml2Json, c_conversation)
BYTES(inboxHtml2Json, c_inbox)
BYTES(commentNotificationsHtml2Json, c_notifications)
BYTES(profileHtml2Json, c_profile)
BYTES(groupsHtml2Json, c_groups)
STRING(parseCsrfToken, s_csrf)
STRING(parsePageTitle, s_title)
STRING(commentMarkdownSourceToString, s_markdown)

JNIEXPORT jbyteArray J(topicsHtml2Json)(JNIEnv *e, jclass k, jbyteArray h, jstring filter) {
    return run(e, h, c_topics, 0, filter);
}
JNIEXPORT jbyteArray J(commentsHtml2JsonWithLimit)(JNIEnv *e, jclass k, jbyteArray h, jlong limit) {
    return run(e, h, c_comments, limit, NULL);
}
