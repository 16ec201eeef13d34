-- Datos que leen los trabajos y que nada crea. Cada bloque indica quién lo lee.
-- Las tablas en las que también escribe la aplicación reciben ids explícitos desde 1000 como mínimo.

-- Tipos de parámetro y parámetros generales (ParametroGeneralServiceImpl, EmailServiceImpl, NumeradorServiceImpl,
-- GestionProcedimientoFactoryServiceImpl, *ServiceImpl.generarAmbitoExpedienteVeaja)
INSERT INTO tipo_parametro (nombre) VALUES ('CORREO'), ('RECLAMACION'), ('CONTADOR'), ('AUTOCONSUMO'), ('INVENER');

INSERT INTO parametro_general (clave, valor_parametro, descripcion, tipo_parametro_id)
SELECT p.clave, p.valor, p.descripcion, t.id FROM (VALUES
	('CORREO', 'HOST', 'localhost', 'Servidor SMTP'),
	('CORREO', 'PORT', '3025', 'Puerto SMTP'),
	('CORREO', 'USERNAME', 'notificaciones', 'Usuario SMTP'),
	('CORREO', '[p, a, s, s, w, o, r, d]', 'notificaciones', 'Clave SMTP'),
	('CORREO', 'ASUNTO', 'Notificación', 'Asunto del aviso'),
	('CORREO', 'MENSAJE', 'Tiene una notificación pendiente', 'Texto del aviso'),
	('RECLAMACION', 'NOMBRE_PROCEDIMIENTO', '{"RCL01":"RCL01","RCL02":"RCL02"}', 'Procedimientos de reclamación'),
	('RECLAMACION', 'ABREVIATURA_PROCEDIMIENTO', 'RECL', 'Abreviatura del procedimiento'),
	('RECLAMACION', 'RPS_PROCEDIMIENTO', '{"RCL01":"1111","RCL02":"2222"}', 'Código RPS por procedimiento'),
	('RECLAMACION', 'ESTADO', 'HABILITADO', 'Habilitación de reclamaciones'),
	('CONTADOR', 'NOMBRE_PROCEDIMIENTO', 'CON01', 'Procedimiento de contadores'),
	('CONTADOR', 'ABREVIATURA_PROCEDIMIENTO', 'CONT', 'Abreviatura del procedimiento'),
	('CONTADOR', 'RPS_PROCEDIMIENTO', '3333', 'Código RPS'),
	('AUTOCONSUMO', 'NOMBRE_PROCEDIMIENTO', 'AUT01', 'Procedimiento de autoconsumo'),
	('AUTOCONSUMO', 'ABREVIATURA_PROCEDIMIENTO', 'AUTO', 'Abreviatura del procedimiento'),
	('AUTOCONSUMO', 'RPS_PROCEDIMIENTO', '4444', 'Código RPS'),
	('AUTOCONSUMO', 'ESTADO', 'HABILITADO', 'Habilitación de autoconsumo'),
	('INVENER', 'NOMBRE_PROCEDIMIENTO', 'INV01', 'Procedimiento de líneas eléctricas'),
	('INVENER', 'ESTADO', 'HABILITADO', 'Habilitación de líneas eléctricas')
) AS p(tipo, clave, valor, descripcion) JOIN tipo_parametro t ON t.nombre = p.tipo;
