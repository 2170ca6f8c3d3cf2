// Stand-in for the Backendless cloud, which can't be had here: an HTTP server on 127.0.0.1 that
// answers the SDK's Persistence saves (AMF over POST .../binary). Each saved object is stored per
// table with an objectId and sent back; any other call gets an error message.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import weborb.message.Body;
import weborb.message.Header;
import weborb.message.Message;
import weborb.reader.AnonymousObject;
import weborb.reader.MessageDataReader;
import weborb.reader.NamedObject;
import weborb.types.IAdaptingType;
import weborb.util.io.Serializer;
import weborb.v3types.AckMessage;
import weborb.v3types.BodyHolder;
import weborb.v3types.ErrMessage;
import weborb.v3types.ReqMessage;
import weborb.v3types.V3Message;

public class BackendlessServer {
    private final HttpServer server;
    /**
     * Rows live only in this map, so they are gone once the server stops, unlike Backendless,
     * which keeps them in its database.
     */
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();

    public BackendlessServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The objects saved to a table so far, oldest first. */
    public synchronized List<Map<String, Object>> table(String name) {
        return new ArrayList<>(tables.getOrDefault(name, new ArrayList<Map<String, Object>>()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        V3Message reply;
        String messageId = null;
        try {
            Message request = new MessageDataReader().readMessage(exchange.getRequestBody());
            Object data = request.getRequestBodies()[0].getDataObject();
            IAdaptingType message = (IAdaptingType) (data instanceof Object[] ? ((Object[]) data)[0] : data);
            ReqMessage call = (ReqMessage) message.adapt(ReqMessage.class);
            messageId = call.messageId;
            Object[] arguments = (Object[]) ((Object[]) call.body.body)[0];
            reply = new AckMessage();
            reply.body = new BodyHolder();
            reply.body.body = save(call.operation, arguments);
        } catch (Exception e) {
            ErrMessage error = new ErrMessage();
            error.faultCode = "Server.Processing";
            error.faultString = String.valueOf(e.getMessage());
            error.faultDetail = e.toString();
            reply = error;
        }
        reply.correlationId = messageId;
        reply.messageId = UUID.randomUUID().toString();
        reply.timestamp = System.currentTimeMillis();
        byte[] bytes;
        try {
            // Written as a request body: the writer sends its data object as the body's content.
            Message response = new Message(3, new Header[0], new Body[]{new Body("/1/onResult", "null", -1, reply)});
            bytes = Serializer.toBytes(response, 1);
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/x-amf");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Arguments: application id, version, table, entity. */
    private synchronized Map<String, Object> save(String operation, Object[] arguments) {
        if (!operation.equals("create") && !operation.equals("save") && !operation.equals("update")) {
            throw new UnsupportedOperationException("not served here: " + operation);
        }
        String table = String.valueOf(plain(arguments[2]));
        @SuppressWarnings("unchecked")
        Map<String, Object> entity = new HashMap<>((Map<String, Object>) plain(arguments[3]));
        List<Map<String, Object>> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        // Only a new object is stamped, with an upper-case random objectId and a "created" time;
        // an update gets no "updated" time, whereas Backendless sets one.
        if (entity.get("objectId") == null) {
            entity.put("objectId", UUID.randomUUID().toString().toUpperCase());
            entity.put("created", System.currentTimeMillis());
        } else {
            for (Map<String, Object> row : rows) {
                if (row.get("objectId").equals(entity.get("objectId"))) {
                    rows.remove(row);
                    break;
                }
            }
        }
        entity.put("___class", table);
        rows.add(entity);
        return entity;
    }

    /** An AMF value as plain Java: objects become maps of their properties. */
    private static Object plain(Object value) {
        if (value instanceof NamedObject) {
            value = ((NamedObject) value).getTypedObject();
        }
        if (value instanceof AnonymousObject) {
            Map<String, Object> map = new HashMap<>();
            for (Object entry : ((AnonymousObject) value).getProperties().entrySet()) {
                Map.Entry<?, ?> property = (Map.Entry<?, ?>) entry;
                map.put(String.valueOf(property.getKey()), plain(property.getValue()));
            }
            return map;
        }
        return value instanceof IAdaptingType ? ((IAdaptingType) value).defaultAdapt() : value;
    }
}
