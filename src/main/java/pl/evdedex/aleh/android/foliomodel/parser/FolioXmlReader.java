/*
 * Parses folio manifests with the platform DOM parser into a Folio and its Articles, and article
 * manifests into each article's web and video overlays. readTopLevelFolioXml checks the format
 * version and the required attributes, builds the folio under one fresh ModificationKey and adds
 * the articles in document order. readArticleXml runs separately for one article and hands both
 * overlay lists to it at once. Both go through readRoot, which closes the stream and checks the
 * root tag, and through required, which rejects missing or empty attributes. Every failure
 * surfaces as FolioReaderException.
 */
package pl.evdedex.aleh.android.foliomodel.parser;

import android.net.Uri;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.xml.parsers.DocumentBuilderFactory;

import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.ViewerExceptionCode;
import pl.evdedex.aleh.android.foliomodel.SupportedOrientations;
import pl.evdedex.aleh.android.foliomodel.VideoOverlay;
import pl.evdedex.aleh.android.foliomodel.WebviewOverlay;
import pl.evdedex.aleh.android.model.Article;
import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.model.vo.FolioDescriptor;
import pl.evdedex.aleh.android.utils.ModificationKey;
import pl.evdedex.aleh.android.utils.Version;

/**
 * Reads a folio's manifest and its articles' manifests.
 * <p>
 * Folio.xml: {@code <folio id title version orientation="portrait|landscape|both"
 * binding="left|right">} holding, in order, {@code <article id title page [manifest]/>}; page and
 * manifest are relative to the folio's root.
 * <p>
 * An article's manifest: {@code <overlays>} holding {@code <webOverlay id uri x y width height/>}
 * (uri absolute, or relative to the folio's root) and {@code <videoOverlay id uri x y width
 * height/>} (uri of a video file of the folio).
 */
@Singleton
public class FolioXmlReader
{
	@Inject
	public FolioXmlReader()
	{
	}

	/**
	 * @return a new folio, changeable with its own key
	 */
	public Folio readTopLevelFolioXml(InputStream stream, Uri rootUri) throws FolioReaderException
	{
		// Throws before any folio exists if the stream isn't XML or its root isn't <folio>.
		Element root = readRoot(stream, "folio");
		String versionText = required(root, "version");
		// Version.parse yields null for text it can't read, which is a parse error; a readable
		// version below MINIMUM_PARSEABLE_FORMAT_VERSION gets the separate code
		// FOLIO_FORMAT_VERSION_NOT_SUPPORTED.
		Version version = Version.parse(versionText);
		if (version == null)
		{
			throw new FolioReaderException(ViewerExceptionCode.PARSE_ERROR, "Bad format version " + versionText);
		}
		if (version.compareTo(MainApplication.MINIMUM_PARSEABLE_FORMAT_VERSION) < 0)
		{
			throw new FolioReaderException(ViewerExceptionCode.FOLIO_FORMAT_VERSION_NOT_SUPPORTED, "Format version " + versionText + " is not supported");
		}
		SupportedOrientations orientations = readOrientations(required(root, "orientation"));

		// The one key goes to the Folio constructor, each of its mutating calls below and every
		// Article, so all of them are built under the same key.
		ModificationKey key = new ModificationKey();
		Folio folio = new Folio(key, required(root, "id"));
		FolioDescriptor descriptor = new FolioDescriptor();
		descriptor.title = required(root, "title");
		folio.updateWith(key, descriptor);
		// Only the exact value "right" makes a right binding; "left" or any other non-empty value
		// gives false. The raw version text, not the parsed Version, is stored.
		folio.setLayout(key, rootUri, versionText, orientations, "right".equals(required(root, "binding")));

		// getElementsByTagName finds <article> elements at any depth below the root, in document
		// order.
		NodeList articles = root.getElementsByTagName("article");
		if (articles.getLength() == 0)
		{
			throw new FolioReaderException(ViewerExceptionCode.PARSE_ERROR, "Folio " + folio.getId() + " has no articles");
		}
		// i is the article's position, so a folio of three articles gives them indexes 0, 1 and 2.
		for (int i = 0; i < articles.getLength(); i++)
		{
			Element article = (Element) articles.item(i);
			// getAttribute gives an empty string for an absent manifest, which is stored as null
			// rather than empty.
			String manifest = article.getAttribute("manifest");
			folio.addPart(key, new Article(key, required(article, "id"), folio, i, required(article, "title"), required(article, "page"),
				manifest.isEmpty() ? null : manifest));
		}
		return folio;
	}

	/**
	 * Reads an article's manifest into the article's overlays (which marks it parsed).
	 */
	public void readArticleXml(InputStream stream, Article article) throws FolioReaderException
	{
		// The overlay lists fill up locally and reach the article only at the end, so a manifest
		// that fails leaves the article unchanged.
		Element root = readRoot(stream, "overlays");
		Uri folioRoot = article.getFolio().getRootUri();
		List<WebviewOverlay> webOverlays = new ArrayList<WebviewOverlay>();
		List<VideoOverlay> videoOverlays = new ArrayList<VideoOverlay>();
		NodeList children = root.getChildNodes();
		try
		{
			for (int i = 0; i < children.getLength(); i++)
			{
				Node node = children.item(i);
				// Whitespace text, comments and other non-element children between overlays are
				// skipped.
				if (node.getNodeType() != Node.ELEMENT_NODE)
				{
					continue;
				}
				Element element = (Element) node;
				if ("webOverlay".equals(element.getTagName()))
				{
					WebviewOverlay overlay = new WebviewOverlay();
					overlay.id = required(element, "id");
					// A web overlay's uri may be absolute; resolve keeps it as it is or joins it
					// to the folio root.
					overlay.uri = resolve(folioRoot, required(element, "uri"));
					// A missing or non-numeric bound makes Integer.parseInt throw
					// NumberFormatException, which the catch below turns into a parse error;
					// negative numbers parse.
					overlay.x = Integer.parseInt(element.getAttribute("x"));
					overlay.y = Integer.parseInt(element.getAttribute("y"));
					overlay.width = Integer.parseInt(element.getAttribute("width"));
					overlay.height = Integer.parseInt(element.getAttribute("height"));
					webOverlays.add(overlay);
				}
				else if ("videoOverlay".equals(element.getTagName()))
				{
					VideoOverlay overlay = new VideoOverlay();
					overlay.id = required(element, "id");
					// A video uri is always appended to the folio root as an encoded path, without
					// the scheme check that web overlays get.
					overlay.uri = folioRoot.buildUpon().appendEncodedPath(required(element, "uri")).build();
					overlay.x = Integer.parseInt(element.getAttribute("x"));
					overlay.y = Integer.parseInt(element.getAttribute("y"));
					overlay.width = Integer.parseInt(element.getAttribute("width"));
					overlay.height = Integer.parseInt(element.getAttribute("height"));
					videoOverlays.add(overlay);
				}
				else
				{
					// Any other element fails the whole manifest; this FolioReaderException passes
					// the NumberFormatException catch unchanged.
					throw new FolioReaderException(ViewerExceptionCode.PARSE_ERROR, "Unknown overlay " + element.getTagName());
				}
			}
		}
		catch (NumberFormatException e)
		{
			throw new FolioReaderException("Bad overlay bounds in article " + article.getId(), e);
		}
		article.setOverlays(webOverlays, videoOverlays);
	}

	private static Element readRoot(InputStream stream, String rootName) throws FolioReaderException
	{
		Element root;
		try
		{
			// Catching Exception covers parser configuration, XML syntax and I/O failures alike.
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement();
		}
		catch (Exception e)
		{
			throw new FolioReaderException("Unreadable " + rootName + " manifest", e);
		}
		finally
		{
			// The stream is closed whether parsing succeeds or fails, so callers hand their stream
			// over; a failing close is ignored.
			try
			{
				stream.close();
			}
			catch (IOException ignored)
			{
			}
		}
		// A well-formed document with the wrong root, such as <overlays> given to the folio
		// reader, is a parse error naming both tags.
		if (!rootName.equals(root.getTagName()))
		{
			throw new FolioReaderException(ViewerExceptionCode.PARSE_ERROR, "Expected <" + rootName + ">, found <" + root.getTagName() + ">");
		}
		return root;
	}

	private static String required(Element element, String name) throws FolioReaderException
	{
		// DOM getAttribute returns an empty string for an absent attribute, so absent and empty
		// both throw.
		String value = element.getAttribute(name);
		if (value.isEmpty())
		{
			throw new FolioReaderException(ViewerExceptionCode.PARSE_ERROR, "<" + element.getTagName() + "> lacks " + name);
		}
		return value;
	}

	private static SupportedOrientations readOrientations(String orientation) throws FolioReaderException
	{
		// Matching is exact and case-sensitive, so "Portrait" fails as unknown.
		if ("portrait".equals(orientation))
		{
			return SupportedOrientations.PORTRAIT_ONLY;
		}
		if ("landscape".equals(orientation))
		{
			return SupportedOrientations.LANDSCAPE_ONLY;
		}
		if ("both".equals(orientation))
		{
			return SupportedOrientations.BOTH;
		}
		throw new FolioReaderException(ViewerExceptionCode.PARSE_ERROR, "Unknown orientation " + orientation);
	}

	/**
	 * A URI with a scheme as it is, else a path relative to the folio's root.
	 */
	private static Uri resolve(Uri folioRoot, String uri)
	{
		Uri parsed = Uri.parse(uri);
		return parsed.getScheme() != null ? parsed : folioRoot.buildUpon().appendEncodedPath(uri).build();
	}
}
