/*
 * Hands out Hibernate sessions in one of two modes chosen by resourceLocal. In resource-local mode
 * each thread keeps its own session in a ThreadLocal, opened from a factory built from the XML
 * file plus JDBC settings read from SystemInitialProperties. In the default mode getSession
 * returns the JTA current session of a factory looked up in JNDI, or built with a JNDI datasource
 * and bound there when the lookup fails. The factory sits in a static field shared by all threads,
 * and setConfigFile or setResourceLocal clears it so the next openSession or resource-local
 * getSession obtains it again.
 */
package com.dorvizo.theschool.dataaccess.persistence.utils;

import com.dorvizo.theschool.dataaccess.persistence.exception.PersistentRuntimeException;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.AnnotationConfiguration;
import org.hibernate.cfg.Configuration;

public class PersistentUtil {

	private static final Logger logger = Logger.getLogger(PersistentUtil.class);

    /**
     * Default classpath resource passed to configure(); setConfigFile changes configFile, not this
     * constant.
     */
    private static String CONFIG_FILE_LOCATION = "hibernate.cfg.xml";
    
    /**
     * Holds the session that openSession or resource-local getSession opened for the current
     * thread.
     */
    private static final ThreadLocal<Session> threadLocal = new ThreadLocal<Session>();

    private static Configuration configuration = new AnnotationConfiguration();

    /**
     * Null until the first lookup or build through openSession or resource-local getSession, and
     * set back to null by both setters.
     */
    private static SessionFactory sessionFactory;

    private static String configFile = CONFIG_FILE_LOCATION;
    
    /**
     * Hibernate property keys that rebuildSessionFactory fills in.
     */
    private static final String CONNECTION_URL = "hibernate.connection.url";
    
    private static final String SHOW_SQL = "hibernate.show_sql";

    private static final String FORMAT_SQL = "hibernate.format_sql";
    
    private static final String CONNECTION_USER_NAME = "hibernate.connection.username";
    
    private static final String CONNECTION_PASSWORD = "hibernate.connection.password";
    
    private static final String CONNECTION_DRIVER_CLASS = "hibernate.connection.driver_class";
    
    private static final String CONNECTION_DIALECT = "hibernate.dialect";
    
    private static final String CONNECTION_DATASOURCE = "hibernate.connection.datasource";
    
    private static final String CONNECTION_SCHEMA = "hibernate.default_schema";
    
    /**
     * Passed as the default schema in both modes.
     */
    private static final String SCHEMA_NAME = "THE_SCHOOL";
    
    /**
     * False selects the JNDI datasource and JTA setup; true selects direct JDBC connections with a
     * thread-bound session context.
     */
    private static boolean resourceLocal = false;
    
    /**
     * Static synchronized methods lock on the class, the same lock as getFactory and the block in
     * getSession, so concurrent first calls set the factory only once.
     */
    public synchronized static Session  openSession()
	 throws HibernateException {
        Session session = threadLocal.get();
        if (session == null || !session.isOpen()) {   	
        	threadLocal.remove();
        	// The factory from getFactory is kept here, so later calls skip the JNDI lookup.
        	if (sessionFactory == null) {
                sessionFactory = getFactory();
            }            
            session = sessionFactory.openSession();
            threadLocal.set(session);
        }
        return session;
    }
    
    public static Session getSession() throws HibernateException {
    	Session session = null;
    	if(resourceLocal){
	        session = threadLocal.get();
	        if (session == null || !session.isOpen()) {
	            // Locked as openSession is, so threads arriving together build one factory.
	            synchronized (PersistentUtil.class) {
	                if (sessionFactory == null) {
	                    rebuildSessionFactory();
	                }
	            }
	                // When the factory is still null, a null session is stored too, and the next
	                // call tries the build again.
	                session = (sessionFactory != null) ? sessionFactory.openSession()
	                        : null;
	                threadLocal.set(session);
	        }
    	}else{
    		  // This local shadows the static field, so each call does a fresh JNDI lookup or
    		  // rebuild. The session comes from the JTA current-session context configured below.
    		  SessionFactory sessionFactory = getFactory();
    	      session = (sessionFactory != null) ? sessionFactory.getCurrentSession()
    	                          : null;
    	}
        return session;
    }

    /**
     * Tries the JNDI name first and builds a factory only when the lookup throws NamingException;
     * a factory found in JNDI is returned without being stored in the static field.
     */
    private synchronized static SessionFactory getFactory() {
    	 SessionFactory sfactory=null;
    	try {
            Context ctx = new InitialContext();
           // This is the name the factory is given by hibernate.session_factory_name below.
           sfactory = (SessionFactory) ctx.lookup("java:hibernate/SessionFactory");
        } catch (NamingException e) {
            sfactory=rebuildSessionFactory();
        }
        return sfactory;
     }

    /**
     * Builds a factory from the XML config file plus the properties for the current mode, stores
     * it in the static field and returns it; any failure is logged and rethrown as
     * PersistentRuntimeException.
     */
    private static SessionFactory rebuildSessionFactory() {
        try {
            // Each build starts from a new configuration, so the mappings are not added twice.
            configuration = new AnnotationConfiguration();
            Properties env = new Properties();
            // Dialect and default schema are set in both modes.
            env.put(CONNECTION_DIALECT,"com.dorvizo.theschool.dataaccess.persistence.utils.DB2Dialect");
            env.put(CONNECTION_SCHEMA,SCHEMA_NAME);
            if(resourceLocal){
            	// These getters throw SchoolInitException when a key is missing from the
            	// properties file, and the catch below wraps that in PersistentRuntimeException.
            	String connUrl=SystemInitialProperties.getConnectionURL();
            	String userName=SystemInitialProperties.getConnectionUserName();
            	String password=SystemInitialProperties.getConnectionPassword();
            	String driverClass="com.ibm.db2.jcc.DB2Driver";
            	// Only the URL is logged; the user name and password are not.
            	if (logger.isDebugEnabled()) {
                    StringBuffer msg = new StringBuffer(200);
                    msg.append("Setting up environment variables for connection driver. URL= ");
                    msg.append(connUrl);
                    logger.debug(msg.toString());
                }
            	env.put(CONNECTION_URL,connUrl);
            	env.put(CONNECTION_DRIVER_CLASS,driverClass);
            	env.put(CONNECTION_USER_NAME,userName);
            	env.put(CONNECTION_PASSWORD,password);
            	env.put(CONNECTION_DIALECT,"com.dorvizo.theschool.dataaccess.persistence.utils.DB2Dialect");
            	// configure() reads the XML file before addProperties() applies env over it.
            	configuration.configure(configFile);
            	configuration.addProperties(env);
            	Properties p = configuration.getProperties();
                // Written into the configuration's own properties after addProperties, so this
                // value takes precedence over one from the XML file.
                p.put("hibernate.current_session_context_class", "thread");
            }else{
               String jndiDataSource=SystemInitialProperties.getSchoolDbJndi();
               if (logger.isDebugEnabled()) {
                   StringBuffer msg = new StringBuffer(200);
                   msg.append("Setting up environment variables for datasource. JNDI Datasource=");
                   msg.append(jndiDataSource);
                   logger.debug(msg.toString());
               }
                env.put(CONNECTION_DATASOURCE,jndiDataSource);
                configuration.configure(configFile);
                configuration.addProperties(env);
                Properties p = configuration.getProperties();
                // Sets up JTA transactions and a current session bound to the JTA transaction,
                // which getSession's getCurrentSession call uses in this mode.
                p.put("hibernate.transaction.factory_class",
                        "org.hibernate.transaction.JTATransactionFactory");
                p.put("hibernate.current_session_context_class", "jta");
                p.put("hibernate.transaction.manager_lookup_class",
                        "org.hibernate.transaction.JBossTransactionManagerLookup");
                p.put("jta.UserTransaction", "UserTransaction");
                // Once the built factory is bound under this name, later getFactory calls find it
                // by lookup instead of rebuilding.
                p.put("hibernate.session_factory_name", "java:hibernate/SessionFactory");
            }
            
            sessionFactory = configuration.buildSessionFactory();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new PersistentRuntimeException(e);
        }
        return sessionFactory;
    }
    
    /**
     * Closes the session this thread opened; a JTA current session is left to close when its
     * transaction ends, so its changes are flushed. In resource-local mode the closed session stays
     * in the ThreadLocal, and the isOpen check replaces it on the next call.
     */
    public static void closeSession() throws HibernateException {
        Session session = threadLocal.get();
        if (session != null && session.isOpen()) {
            session.close();
        }
    }

    /**
     * Clearing the factory makes the next openSession or resource-local getSession read the new
     * file; sessions already open are left as they are.
     */
    public static void setConfigFile(String configFile) {
        PersistentUtil.configFile = configFile;
        sessionFactory = null;
    }

    public static void setResourceLocal(boolean resourceLocal) {
        PersistentUtil.resourceLocal = resourceLocal;
        // Forces a rebuild in the chosen mode on the next openSession or resource-local getSession.
        sessionFactory = null;
    }
}
