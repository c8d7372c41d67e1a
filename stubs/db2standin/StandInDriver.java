/*
 * DB2 stand-in for tests and the example: a JDBC driver for URLs jdbc:db2standin:NAME that hands
 * every statement to an in-memory H2 database NAME in DB2 mode, with DB2's rownumber() renamed to
 * H2's row_number(). The database is created with src/main/resources/schema.sql on first connect.
 * It is not DB2: FULL OUTER JOIN, for one, is not supported.
 */
package db2standin;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Properties;
import java.util.Scanner;
import java.util.Set;
import java.util.logging.Logger;

public class StandInDriver implements Driver {

	private static final String PREFIX = "jdbc:db2standin:";

	private static final String H2_OPTIONS = ";MODE=DB2;DB_CLOSE_DELAY=-1;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE";

	private static final Set<String> created = new HashSet<String>();

	static {
		try {
			DriverManager.registerDriver(new StandInDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String name = url.substring(PREFIX.length());
		Connection connection = DriverManager.getConnection("jdbc:h2:mem:" + name + H2_OPTIONS, "sa", "");
		synchronized (created) {
			if (created.add(name)) {
				createSchema(connection);
			}
		}
		return (Connection) wrap(connection, Connection.class);
	}

	private static void createSchema(Connection connection) throws SQLException {
		InputStream in = StandInDriver.class.getResourceAsStream("/schema.sql");
		String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		Statement statement = connection.createStatement();
		for (String sql : script.replaceAll("(?m)^--.*$", "").split(";")) {
			if (sql.trim().length() > 0) {
				statement.execute(sql);
			}
		}
		statement.close();
	}

	static String translate(String sql) {
		return sql.replaceAll("(?i)\\brownumber\\(\\)", "row_number()");
	}

	/** Proxies a connection or statement so that each SQL text it is given is translated. */
	private static Object wrap(final Object target, Class<?> type) {
		return Proxy.newProxyInstance(StandInDriver.class.getClassLoader(), new Class<?>[] { type },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if (args != null && args.length > 0 && args[0] instanceof String) {
							args[0] = translate((String) args[0]);
						}
						try {
							Object result = method.invoke(target, args);
							return method.getReturnType() == Statement.class ? wrap(result, Statement.class) : result;
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					}
				});
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
