/*
 * Checks ManageEmailTemplateDAOImpl: saving, listing, finding and deleting email templates, and
 * the queries that pick e-mail addresses by role type and by user group. Before each test, the
 * PermissionsTestSupport helpers build two groups, three role types and users with roles for the
 * lookups to read. The second test runs the HQL constants of ManageEmailTemplateDAO through a
 * HibernateTemplate on the same session factory. It passes the role type name and the user name as
 * positional parameters and expects the same lists the DAO methods give.
 */
package com.dorvizo.theschool.dataaccess.hibernate.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvizo.theschool.dataaccess.api.email.ManageEmailTemplateDAO;
import com.dorvizo.theschool.dataaccess.entities.AdminGroups;
import com.dorvizo.theschool.dataaccess.entities.AdminRoleTypes;
import com.dorvizo.theschool.dataaccess.entities.EmailTemplates;
import com.dorvizo.theschool.dataaccess.entities.UserLogin;
import com.dorvizo.theschool.dataaccess.hibernate.permisions.PermissionsTestSupport;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class ManageEmailTemplateDAOImplTest extends PermissionsTestSupport {

	private ManageEmailTemplateDAOImpl dao;

	@Before
	public void wireDAOAndSaveUsers() {
		dao = wire(new ManageEmailTemplateDAOImpl());
		AdminGroups teachers = group("Teachers");
		AdminGroups office = group("Office");
		AdminRoleTypes pa = roleType("PA");
		AdminRoleTypes ia = roleType("IA");
		roleType("USER");
		// chitra and eve hold roles built with 0 as the third argument, and neither of their
		// addresses appears in any expected list below.
		access(user("anil", "anil@school", office), role("Principal", pa, 1, 1));
		access(user("bala", "bala@school", teachers), role("Head teacher", ia, 1, 1));
		access(user("chitra", "chitra@school", teachers), role("Former head", ia, 0, 1));
		access(user("dev", "dev@school", office), role("Office head", ia, 1, 1));
		access(user("eve", "eve@school", teachers), role("Former principal", pa, 0, 1));
		// ravi has no role of his own; he serves only as a member of the Teachers group for the
		// group lookup.
		user("ravi", "ravi@school", teachers);
		// fay's address is null, so the PA address list is expected to contain a null entry.
		access(user("fay", null, office), role("Deputy principal", pa, 1, 1));
		flushAndClear();
	}

	private static EmailTemplates template(String name) {
		// The body is a greeting line with a {0} placeholder followed by 1000 dots: new char[1000]
		// holds only '\0', which replace turns into '.'.
		return new EmailTemplates(0, name, "Dear {0},\n" + new String(new char[1000]).replace('\0', '.'), 1, "test", "test");
	}

	@Test
	public void findsTemplatesAndTheAddressesToWrite() throws Exception {
		EmailTemplates welcome = template("welcome");
		dao.save(welcome);
		dao.save(template("reset"));
		flushAndClear();

		List<EmailTemplates> templates = dao.getTemplates();
		assertEquals(2, templates.size());
		assertEquals("welcome", ((EmailTemplates) dao.findById(welcome.getTemplateId())).getTemplateName());
		dao.delete(dao.findById(welcome.getTemplateId()));
		flushAndClear();
		assertEquals("reset", dao.<EmailTemplates>loadAll().get(0).getTemplateName());

		// Compared as sets because the order of the PA addresses is not asserted; the null entry
		// comes from fay.
		assertEquals(new HashSet<String>(Arrays.asList("anil@school", null)), new HashSet<String>(dao.getPAEmailIDs()));
		assertEquals(Arrays.asList("bala@school"), dao.getUserEmailId("bala"));
		// Unlike the group lookup, the user name lookup matches case exactly, so "BALA" finds
		// nothing.
		assertTrue(dao.getUserEmailId("BALA").isEmpty());
		// the IA of the group of ravi, whose name is matched whatever its case
		assertEquals(Arrays.asList("bala@school"), dao.getEmailByUserGroup("RAVI"));
		// anil is in Office, whose IA is dev.
		assertEquals(Arrays.asList("dev@school"), dao.getEmailByUserGroup("anil"));
		assertTrue(dao.getEmailByUserGroup("nobody").isEmpty());
	}

	@Test
	public void theQueriesOfTheInterfaceGiveWhatTheMethodsGive() throws Exception {
		dao.save(template("welcome"));
		flushAndClear();
		HibernateTemplate hibernate = new HibernateTemplate(sessionFactory);

		assertEquals(1, hibernate.find(ManageEmailTemplateDAO.GET_EMAIL_TEMPLATES).size());
		// Running the constant with "PA" as its parameter gives the same list as getPAEmailIDs.
		assertEquals(dao.getPAEmailIDs(), hibernate.find(ManageEmailTemplateDAO.GET_PA_EMAIL_IDS, "PA"));
		assertEquals(dao.getUserEmailId("bala"), hibernate.find(ManageEmailTemplateDAO.GET_USER_EMAIL_ID, "bala"));
		assertEquals(dao.getEmailByUserGroup("ravi"),
				hibernate.find(ManageEmailTemplateDAO.GET_IA_EMAIL_IDS_BY_GROUP, "IA", "ravi"));
		assertEquals(Arrays.asList("dev@school"),
				hibernate.find(ManageEmailTemplateDAO.GET_IA_EMAIL_IDS_BY_GROUP, "IA", "anil"));
	}
}
