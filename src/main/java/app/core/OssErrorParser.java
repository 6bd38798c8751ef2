/*
 * Turns an OSS HTTP error response into an OssServiceError. It reads the status code and the
 * x-oss-request-id header and, unless the request was HEAD, the Code, Message, RequestId and
 * HostId elements of the XML body. Parsing goes through one static DocumentBuilderFactory that
 * refuses DTDs and external entities where the parser supports those features. XML parse failures
 * are absorbed; any other Throwable is rethrown unwrapped through sneakyThrow.
 */
package app.core;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class OssErrorParser {
    public static final DocumentBuilderFactory documentBuilderFactory = createDocumentBuilderFactory();

    private static DocumentBuilderFactory createDocumentBuilderFactory() {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Error bodies never need a DTD or external entities
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // Feature not supported by this parser
        }
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        } catch (ParserConfigurationException ignored) {
            // Feature not supported by this parser
        }
        factory.setExpandEntityReferences(false);
        return factory;
    }

    public static String getNodeText(Node node) {
        // Returns the value of the first child only, or null for an element with no children, such
        // as an empty Code element.
        return node.getFirstChild() != null ? node.getFirstChild().getNodeValue() : null;
    }

    public static OssServiceError parseErrorResponse(HttpResponse response, boolean requestIsHeadMethod) {
        try {
            int n = response.statusCode;
            ResponseBody responseBody = response.body;
            String requestId = HttpResponse.getHeader(response, "x-oss-request-id");
            // A HEAD response has no body, so only the status code and the header request id are
            // kept.
            if (requestIsHeadMethod) {
                return new OssServiceError(n, null, null, requestId, null, null);
            }
            String content = null;
            String code = null;
            String message = null;
            String hostId = null;
            try {
                content = responseBody.string();
                NodeList nodeList = documentBuilderFactory.newDocumentBuilder()
                        .parse(new InputSource(new StringReader(content)))
                        .getDocumentElement().getChildNodes();
                // Only direct children of the root element are examined. When a name repeats, the
                // last occurrence wins, and a RequestId element replaces the header value.
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Node node = nodeList.item(i);
                    String nodeName = node.getNodeName();
                    if (nodeName != null) {
                        if (nodeName.equals("Code")) {
                            code = getNodeText(node);
                        }
                        if (nodeName.equals("Message")) {
                            message = getNodeText(node);
                        }
                        if (nodeName.equals("RequestId")) {
                            requestId = getNodeText(node);
                        }
                        if (nodeName.equals("HostId")) {
                            hostId = getNodeText(node);
                        }
                    }
                }
                responseBody.close();
            } catch (SAXException | ParserConfigurationException e) {
                // Unparseable body: keep the raw content and the header request id
            }
            // When parsing failed, code, message and hostId stay null, but content still holds the
            // raw body text if it was read.
            return new OssServiceError(n, message, code, requestId, hostId, content);
        } catch (Throwable thrown) {
            // Any other Throwable, checked ones included, is rethrown as the same object without
            // wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so this throws the original object while the compiler treats it
        // as unchecked. The RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
